/*
 * Loads every image, the ding sound and the stunsound track into the shared Assets fields, reads
 * the stored options, then hands over to the main menu. All the work happens in one update call
 * that ends by setting the next screen. present and the lifecycle hooks do nothing, so nothing is
 * drawn while loading.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Screen;

public class LoadingScreen extends Screen{
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        // Every image is loaded as ARGB8888. The PNG files further down are the button and
        // animation images that the taser screens draw over these backgrounds.
        Assets.mainpage = g.newPixmap("mainpage.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.about = g.newPixmap("about.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.options = g.newPixmap("options.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.taserchoice = g.newPixmap("taserchoice.jpg", Graphics.PixmapFormat.ARGB8888);

        Assets.tas1 = g.newPixmap("tas1.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.tas2 = g.newPixmap("tas2.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.tas3 = g.newPixmap("tas3.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.tas4 = g.newPixmap("tas4.jpg", Graphics.PixmapFormat.ARGB8888);
        Assets.butd = g.newPixmap("tas1butd.png", Graphics.PixmapFormat.ARGB8888);
        Assets.butl = g.newPixmap("tas1butl.png", Graphics.PixmapFormat.ARGB8888);
        Assets.anim1 = g.newPixmap("tas1b1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.anim2 = g.newPixmap("tas1b2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.anim3 = g.newPixmap("tas1b3.png", Graphics.PixmapFormat.ARGB8888);


        Assets.ding = game.getAudio().newSound("ding.ogg");
        Assets.stunsound = game.getAudio().newMusic("stunsound.ogg");

        // Looping keeps the track going until something calls stop, as the taser screens do on
        // release and on pause.
        Assets.stunsound.setLooping(true);
        // Half volume, set once here and kept for every later play call on this track.
        Assets.stunsound.setVolume(0.5f);
        // The stored options are read before the sound setting below.
        Settings.load(game.getFileIO());
        if(Settings.soundEnabled)
            Assets.stunsound.play();

        // The switch comes last, so the menu and every screen after it find all Assets fields
        // already set.
        game.setScreen(new MainMenuScreen(game));

    }

    @Override
    public void present(float deltaTime) {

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
