package ca.pelravex.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: each pass updates and presents the current screen, then
 * scales the frame buffer onto the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    final AndroidGame game;
    final Bitmap frameBuffer;
    final SurfaceHolder holder;
    Thread renderThread;
    /**
     * Volatile so the render thread sees the write from pause and leaves its loop.
     */
    volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    /**
     * Starts a new thread each time, so pause must have ended the previous one first.
     */
    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // Seconds since the last pass; e.g. 16,000,000 ns gives 0.016.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().present(deltaTime);

            // There is no canvas until the surface exists; the game runs on all the same.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                continue;
            // The clip bounds cover the whole surface, so the buffer is stretched to fill it.
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        // pause returns only once the render thread has ended.
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
                // Retry until the loop has ended.
            }
        }
    }
}
