package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

import java.util.List;

/**
 * Main menu: its buttons open the taser choice, options and about screens.
 */
public class MainMenuScreen extends Screen {
    public MainMenuScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchevents = game.getInput().getTouchEvents();
        // Key events are taken and dropped so they don't pile up.
        game.getInput().getKeyEvents();

        for (Input.TouchEvent event : touchevents) {
            // Buttons act when the finger is lifted over them, as the back area does.
            if (event.type != Input.TouchEvent.TOUCH_UP)
                continue;
            // Three 300 by 100 buttons, one under another, 150 pixels apart.
            if (inBounds(event, 90, 250, 300, 100))
                open(game, new TaserChoiceScreen(game));
            else if (inBounds(event, 90, 400, 300, 100))
                open(game, new OptionsScreen(game));
            else if (inBounds(event, 90, 550, 300, 100))
                open(game, new AboutScreen(game));
            else
                continue;
            // One screen per frame; touches after the first hit are dropped.
            return;
        }
    }

    /**
     * Shows the next screen, with ding when button sound is on.
     */
    static void open(Game game, Screen screen) {
        game.setScreen(screen);
        // The ding plays after the switch, whichever screen comes next.
        if (Settings.buttonSound)
            Assets.ding.play(1);
    }

    /**
     * Strict bounds, as on the taser screens: the edges of the area are outside.
     */
    static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        // E.g. x 90 and width 300 accept 91 to 388; 90 and 389 miss.
        return event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1;
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.mainpage, 0, 0);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
