/*
 * The game's entry class, whose start screen is the asset loading screen.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Screen;
import ca.pelravex.framework.impl.AndroidGame;

public class ZapEmTaser extends AndroidGame {

    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }
}
