/*
 * Gives screens the input, file, graphics and audio services, and lets them switch the current
 * screen.
 */
package ca.pelravex.framework;

public interface Game {
    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    Audio getAudio();

    void setScreen(Screen screen);

    Screen getCurrentScreen();

    Screen getStartScreen();

}
