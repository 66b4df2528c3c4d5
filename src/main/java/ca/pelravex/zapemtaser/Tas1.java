/*
 * Shows the first taser screen: the tas1 background with a button that, while held, plays the
 * looping stunsound, vibrates if the option allows, and flashes random animation images. update
 * reads this frame's touch events. A press inside the button sets the pressed state, and a release
 * ends it; a release over the back area opens the main menu. present draws from that state, and
 * anim picks an image using tickTime, which update advances. A press writes the shared Settings
 * flags soundEnabled and vibration, and a release or pause clears them again.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

import java.util.List;
import java.util.Random;

public class Tas1 extends Screen{

    /**
     * Used for the animation choice; nextInt(3) gives 0, 1 or 2.
     */
    Random random = new Random();
    int randomnumber = 0;
    /**
     * Press state that present reads. It becomes 1 on a press inside the button and 0 again on
     * release or pause.
     */
    int buttonposition = 0;
    /**
     * Pointer id of the finger that pressed the button, so lifting that finger ends the press even
     * outside the button.
     */
    int buttonpointer = 0;
    /**
     * Running sum of deltaTime that anim uses to choose a time band.
     */
    float tickTime = 0;

    public Tas1 (Game game) {
        super(game);

    }

    @Override
    public void update(float deltaTime) {
        // Example: with deltaTime 0.2 per call, it goes 0.2, then 0.4, then 0.6, which is over
        // 0.54, so it becomes 0 and the cycle restarts.
        tickTime += deltaTime;
        if(tickTime > 0.54)
            tickTime = 0;
        List<Input.TouchEvent> touchevents = game.getInput().getTouchEvents();
        // Key events are fetched but not used; this screen acts on touch only.
        game.getInput().getKeyEvents();

        int len = touchevents.size();
        for(int i=0; i < len; i++) {
            Input.TouchEvent event = touchevents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                // Button hit area at (180, 395). Edges are excluded, so only x from 181 to 298 and
                // y from 396 to 513 count.
                if (inBounds(event, 180, 395, 120, 120)) {
                    buttonposition = 1;
                    buttonpointer = event.pointer;
                    // Vibration starts only if the stored option allows it. The vibration flag
                    // marks it as running until a release or pause cancels it.
                    if(Settings.allowVibration) {
                        Settings.vibration = true;
                        if (Settings.vibration)
                            game.getInput().vibrate(20000);
                    }
                    // Sound follows the press, not the stored option: the shared flag is set to
                    // true and the track starts.
                    Settings.soundEnabled = true;
                    if (Settings.soundEnabled) {
                        Assets.stunsound.play();
                    }
                    // Goes on to the next event, so a release in this same frame is not lost.
                    continue;
                }
            }
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Releasing over the button, or lifting the finger that pressed it anywhere, stops
                // sound and vibration and returns to the idle image.
                if(inBounds(event, 180, 395, 120, 120)
                        || (buttonposition == 1 && event.pointer == buttonpointer)) {
                    buttonposition = 0;
                    Settings.soundEnabled = false;
                    Assets.stunsound.stop();
                    game.getInput().cancelVibrate();
                    Settings.vibration = false;
                    // Returning ends this frame's event loop, so later events in the same list are
                    // not handled.
                    return;
                }
                // Back area: after the edge rule, x from 151 to 330 and y from 681 to 744.
                if(inBounds(event,150,680,182,66)) {
                    // The menu is set first and the ding follows; the return then keeps this
                    // screen from handling the remaining events.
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
     * True only when x < event.x < x + width - 1, and the same for y, so both the near edge and
     * the last column or row are left out.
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
        // Background first, then the button at the same origin as its hit area, so the drawn image
        // and the touch box line up.
        g.drawPixmap(Assets.tas1, 0, 0);
        // buttonposition 0 shows the idle image and 1 the pressed image plus animation.
        if(buttonposition == 0)
            g.drawPixmap(Assets.butd, 180, 395);
        else {
            g.drawPixmap(Assets.butl, 180, 395);
            // The animation is drawn last, over the button and background, and only while the
            // button is pressed.
            anim(deltaTime);

        }

    }

    /**
     * Draws one of three images at (130, 0) when tickTime is inside a band up to 0.54. Each call
     * picks again, so the image can change on every frame while the button is held.
     */
    public void anim(float deltaTime) {

        Graphics g = game.getGraphics();
        // Example: tickTime 0.1 falls in this band, 0.25 in the next and 0.45 in the last; each
        // band draws the same way.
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
     * Returns 0, 1 or 2 with equal odds and also stores it in randomnumber; anim maps them to
     * anim1, anim2 and anim3.
     */
    public int randomNumber() {
        randomnumber = random.nextInt(3);
            return randomnumber;
    }
    /**
     * A pause ends the press as a release does: the flags, the track and the vibration.
     */
    @Override
    public void pause() {
        buttonposition = 0;
        Settings.soundEnabled = false;
        // The track loops, so without this stop it would keep playing through the pause.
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
