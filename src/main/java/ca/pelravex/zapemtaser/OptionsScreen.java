package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

import java.util.List;

/**
 * Options: toggles for sound, vibration and button sound, each stored as soon as it changes.
 */
public class OptionsScreen extends Screen {
    /**
     * Opaque green and red, as ARGB.
     */
    static final int ON_COLOR = 0xff00ff00;
    static final int OFF_COLOR = 0xffff0000;

    public OptionsScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchevents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        // Each lift toggles, so two lifts on one box in the same frame cancel out.
        for (Input.TouchEvent event : touchevents) {
            if (event.type != Input.TouchEvent.TOUCH_UP)
                continue;
            // Back leaves at once; the toggles were already saved as they changed.
            if (MainMenuScreen.inBounds(event, 150, 680, 182, 66)) {
                MainMenuScreen.open(game, new MainMenuScreen(game));
                return;
            }
            if (MainMenuScreen.inBounds(event, 60, 200, 360, 100)) {
                Settings.soundEnabled = !Settings.soundEnabled;
                // The looping track follows the sound setting, as it does at start.
                if (Settings.soundEnabled)
                    Assets.stunsound.play();
                else
                    Assets.stunsound.stop();
            } else if (MainMenuScreen.inBounds(event, 60, 340, 360, 100))
                Settings.allowVibration = !Settings.allowVibration;
            else if (MainMenuScreen.inBounds(event, 60, 480, 360, 100))
                Settings.buttonSound = !Settings.buttonSound;
            else
                continue;
            // Saved after every toggle, so a later quit loses nothing.
            Settings.save(game.getFileIO());
            // Read after the toggle, so turning button sound on dings and turning it off doesn't.
            if (Settings.buttonSound)
                Assets.ding.play(1);
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.options, 0, 0);
        // Each toggle's state is a square at the right of its box, green when on, red when off.
        g.drawRect(350, 225, 50, 50, Settings.soundEnabled ? ON_COLOR : OFF_COLOR);
        g.drawRect(350, 365, 50, 50, Settings.allowVibration ? ON_COLOR : OFF_COLOR);
        g.drawRect(350, 505, 50, 50, Settings.buttonSound ? ON_COLOR : OFF_COLOR);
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
