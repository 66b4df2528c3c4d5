package ca.pelravex.zapemtaser;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Starts ZapEmTaser under Robolectric, its host here, and waits on its game loop.
 */
public class Host {
    /**
     * Shared by every test in the class, so a later test can still see the controller an earlier
     * one left running.
     */
    static ActivityController<ZapEmTaser> controller;
    static boolean resumed;

    /** Starts the game and waits until LoadingScreen has left for the main menu. */
    public static ZapEmTaser start() {
        // Stops the previous test's game loop, if one is still running, before a new activity
        // starts beside it.
        pause();
        // The host's part: Robolectric's MediaPlayer plays any track as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(ZapEmTaser.class).setup();
        resumed = true;
        waitFor(() -> controller.get().getCurrentScreen() instanceof MainMenuScreen);
        return controller.get();
    }

    public static void pause() {
        // The flag keeps a second pause from reaching the controller, and skips it when none has
        // started yet.
        if (resumed)
            controller.pause();
        resumed = false;
    }

    public static void resume() {
        controller.resume();
        resumed = true;
    }

    /** Taps at a point and waits until the game has left the screen it was on. */
    public static void navigate(int x, int y) {
        // Screens are compared by identity, so any new screen object counts as leaving, even one
        // of the same class.
        Object screen = controller.get().getCurrentScreen();
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        waitFor(() -> controller.get().getCurrentScreen() != screen);
    }

    /**
     * Touches the render view with one finger for each x, y pair in frame-buffer pixels; the last
     * pair is the finger that changes.
     */
    public static void touch(int action, int... points) {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        DisplayMetrics display = controller.get().getResources().getDisplayMetrics();
        long now = SystemClock.uptimeMillis();
        // An odd trailing value is dropped by the integer division.
        int fingers = points.length / 2;
        int[] ids = new int[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Maps a 480x800 frame-buffer pixel to its centre on the display. With a
            // 960-pixel-wide display, x 240 gives 240.5 * 960 / 480 = 481.
            coords[i].x = (points[2 * i] + 0.5f) * display.widthPixels / 480;
            coords[i].y = (points[2 * i + 1] + 0.5f) * display.heightPixels / 800;
        }
        // The pointer index bits name the last finger, so a one-finger event adds nothing to the
        // action.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now,
                action | (fingers - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, fingers, ids,
                coords, 0, 1, 1, 0, 0, 0, 0));
    }

    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time; the condition is polled every 2 ms for up to 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(2);
        }
    }
}
