/*
 * Base activity that builds the frame buffer and the graphics, audio, file and input services in
 * onCreate, then shows the render view. Its lifecycle drives the loop: onResume resumes the screen
 * and then starts the render thread, and onPause stops the thread before pausing the screen.
 * Screens switch through setScreen, which the screens call from their update on the render thread.
 */
package ca.pelravex.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;

import ca.pelravex.framework.Audio;
import ca.pelravex.framework.FileIO;
import ca.pelravex.framework.Game;
import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Screen;

/**
 * Activity that is the Game: it draws into a 480x800 portrait frame buffer that the render view
 * scales to the screen, and hands its services to the screens.
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * Every screen draws in these 480x800 coordinates, whatever the device's resolution.
     */
    static final int FRAME_BUFFER_WIDTH = 480;
    static final int FRAME_BUFFER_HEIGHT = 800;

    AndroidFastRenderView renderView;
    Bitmap frameBuffer;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RGB_565 has no alpha channel, so the frame buffer is fully opaque.
        frameBuffer = Bitmap.createBitmap(FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT,
                Bitmap.Config.RGB_565);
        Display display = getWindowManager().getDefaultDisplay();
        // Touch coordinates are multiplied by these ratios: on a 320x470 display, scaleX is
        // 480/320 = 1.5 and scaleY is 800/470, about 1.70.
        float scaleX = (float) FRAME_BUFFER_WIDTH / display.getWidth();
        float scaleY = (float) FRAME_BUFFER_HEIGHT / display.getHeight();

        // The render view must exist before AndroidInput, which attaches its key and touch
        // listeners to it.
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, renderView, scaleX, scaleY);
        // The start screen is created last, so its constructor can already use every service.
        screen = getStartScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen resumes before the render thread starts, so the first update runs on a
        // resumed screen.
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop stops first, so the screen is never paused in the middle of a frame.
        renderView.pause();
        screen.pause();
        // The screen is disposed only when the activity is finishing, not on a pause that will be
        // followed by a resume.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed, and the new one is resumed before it becomes
        // current. The loop reads getCurrentScreen, so it reaches the new screen only after that
        // screen's resume.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
