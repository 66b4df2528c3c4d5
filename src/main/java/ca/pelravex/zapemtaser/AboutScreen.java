/*
 * Shows the about picture and returns to the main menu when a touch is lifted inside the back
 * area.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

/**
 * About: the about page, with back to the main menu.
 */
public class AboutScreen extends Screen {
    public AboutScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // Key events are drained and dropped so they do not pile up in the input queue.
        game.getInput().getKeyEvents();
        for (Input.TouchEvent event : game.getInput().getTouchEvents()) {
            // Back area test: the strict bounds accept x from 151 to 330 and y from 681 to 744.
            if (event.type == Input.TouchEvent.TOUCH_UP
                    && MainMenuScreen.inBounds(event, 150, 680, 182, 66)) {
                MainMenuScreen.open(game, new MainMenuScreen(game));
                // Stops at the screen change, so the remaining events are dropped.
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.about, 0, 0);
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
