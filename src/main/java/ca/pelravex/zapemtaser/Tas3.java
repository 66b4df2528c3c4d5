/*
 * Shows the third taser screen: the tas3 background with a button that, while held, plays the
 * looping stunsound, vibrates when allowed, and flashes random animation images. update reads the
 * touch events: a press inside the button sets the pressed state. A release on the button, or by
 * the finger that pressed it, clears that state, and a release on the back area opens the main
 * menu. present draws according to the press state, and anim uses tickTime, which update advances.
 * The press writes the shared Settings flags soundEnabled and vibration, and a release or pause
 * clears them.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

import java.util.List;
import java.util.Random;

public class Tas3 extends Screen{

    /**
     * Random source for choosing the animation image.
     */
    Random random = new Random();
    int randomnumber = 0;
    /**
     * Read by present: 1 after a press inside the button, 0 after a release or pause.
     */
    int buttonposition = 0;
    /**
     * Pointer id of the finger holding the button; its release anywhere ends the press.
     */
    int buttonpointer = 0;
    /**
     * Accumulates deltaTime for anim's time bands.
     */
    float tickTime = 0;

    public Tas3 (Game game) {
        super(game);

    }

    @Override
    public void update(float deltaTime) {
        // Example: adding 0.2 each time gives 0.2, 0.4, 0.6; 0.6 is over 0.54, so it drops back to
        // 0.
        tickTime += deltaTime;
        if(tickTime > 0.54)
            tickTime = 0;
        List<Input.TouchEvent> touchevents = game.getInput().getTouchEvents();
        // Key events are fetched and left unused.
        game.getInput().getKeyEvents();

        int len = touchevents.size();
        for(int i=0; i < len; i++) {
            Input.TouchEvent event = touchevents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                // With edges excluded, x from 181 to 298 and y from 396 to 513 hit the button at
                // (180, 395).
                if (inBounds(event, 180, 395, 120, 120)) {
                    buttonposition = 1;
                    buttonpointer = event.pointer;
                    // Vibrates only if the option allows it, and marks vibration as on until a
                    // release or pause.
                    if(Settings.allowVibration) {
                        Settings.vibration = true;
                        if (Settings.vibration)
                            game.getInput().vibrate(20000);
                    }
                    // Each press sets the shared sound flag to true and starts the looping track.
                    Settings.soundEnabled = true;
                    if (Settings.soundEnabled) {
                        Assets.stunsound.play();
                    }
                    // Remaining events in this frame are still read, so a quick release counts.
                    continue;
                }
            }
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Release over the button, or of the pressing finger anywhere, ends the effects and
                // returns early.
                if(inBounds(event, 180, 395, 120, 120)
                        || (buttonposition == 1 && event.pointer == buttonpointer)) {
                    buttonposition = 0;
                    Settings.soundEnabled = false;
                    Assets.stunsound.stop();
                    game.getInput().cancelVibrate();
                    Settings.vibration = false;
                    return;
                }
                // The back area accepts x 151 to 330 and y 681 to 744.
                if(inBounds(event,150,680,182,66)) {
                    // The menu becomes the screen first, then the ding plays if enabled; the
                    // return skips the rest of the events.
                    game.setScreen(new MainMenuScreen(game));
                    if (Settings.buttonSound) {
                        Assets.ding.play(1);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Strictly inside, and short of the far edge by one pixel: x < event.x < x + width - 1, and
     * likewise for y.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width -1 && event.y > y && event.y < y + height -1 )
            return true;
        else
            return false;
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.tas3, 0, 0);
        // butd marks the idle state and butl the pressed state, drawn where the hit area starts.
        if(buttonposition == 0)
            g.drawPixmap(Assets.butd, 180, 395);
        else {
            g.drawPixmap(Assets.butl, 180, 395);
            // The animation goes on top of the button and appears only while pressed.
            anim(deltaTime);

        }

    }

    /**
     * Draws one of the three images at (130, 0) when tickTime falls in a band up to 0.54. It picks
     * again on every call, so the image can change each frame.
     */
    public void anim(float deltaTime) {

        Graphics g = game.getGraphics();
        // Example: tickTime 0.1 is in this band, 0.25 in the second and 0.45 in the third.
        if(tickTime >=0 && tickTime <= 0.18) {
            randomnumber = randomNumber();
            if(randomnumber == 0)
                g.drawPixmap(Assets.anim1, 130, 0);
            else if(randomnumber == 1)
                g.drawPixmap(Assets.anim2, 130, 0);
            else
                g.drawPixmap(Assets.anim3, 130, 0);
        } else if(tickTime > 0.19 && tickTime <=0.36) {
            randomnumber = randomNumber();
            if(randomnumber == 0)
                g.drawPixmap(Assets.anim1, 130, 0);
            else if(randomnumber == 1)
                g.drawPixmap(Assets.anim2, 130, 0);
            else
                g.drawPixmap(Assets.anim3, 130, 0);
        } else if(tickTime > 0.37 && tickTime <= 0.54) {
            randomnumber = randomNumber();
            if(randomnumber == 0)
                g.drawPixmap(Assets.anim1, 130, 0);
            else if(randomnumber == 1)
                g.drawPixmap(Assets.anim2, 130, 0);
            else
                g.drawPixmap(Assets.anim3, 130,0);
        }
    }

    /**
     * Equal-odds 0, 1 or 2, also saved in randomnumber; anim shows anim1, anim2 or anim3 for them.
     */
    public int randomNumber() {
        randomnumber = random.nextInt(3);
        return randomnumber;
    }
    @Override
    public void pause() {
        // A pause ends the press as a release does.
        buttonposition = 0;
        Settings.soundEnabled = false;
        // The looping track would continue through the pause if it were not stopped here.
        Assets.stunsound.stop();
        game.getInput().cancelVibrate();
        Settings.vibration = false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
