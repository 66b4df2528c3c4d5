/*
 * On each update, the first touch lifted inside one of four buttons or the back area opens that
 * screen and ends the update. Touches of other kinds or outside every area are skipped.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

import java.util.List;

/**
 * Taser choice: four buttons, two by two, open Tas1 to Tas4; back returns to the main menu.
 */
public class TaserChoiceScreen extends Screen {
    public TaserChoiceScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchevents = game.getInput().getTouchEvents();
        // Key events are drained and dropped.
        game.getInput().getKeyEvents();

        // Only the first lift that hits an area counts; later events are dropped after the switch.
        for (Input.TouchEvent event : touchevents) {
            if (event.type != Input.TouchEvent.TOUCH_UP)
                continue;
            // The buttons form a grid with columns at x 40 and 260 and rows at y 180 and 420, each
            // 180 by 200. A lift at (300,500) falls in column 260 and row 420 and opens Tas4.
            if (MainMenuScreen.inBounds(event, 40, 180, 180, 200))
                MainMenuScreen.open(game, new Tas1(game));
            else if (MainMenuScreen.inBounds(event, 260, 180, 180, 200))
                MainMenuScreen.open(game, new Tas2(game));
            else if (MainMenuScreen.inBounds(event, 40, 420, 180, 200))
                MainMenuScreen.open(game, new Tas3(game));
            else if (MainMenuScreen.inBounds(event, 260, 420, 180, 200))
                MainMenuScreen.open(game, new Tas4(game));
            // Back area, 182 by 66 at 150, 680, as on the taser screens.
            else if (MainMenuScreen.inBounds(event, 150, 680, 182, 66))
                MainMenuScreen.open(game, new MainMenuScreen(game));
            else
                continue;
            // Stops after switching, since this screen is no longer current.
            return;
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.taserchoice, 0, 0);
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
