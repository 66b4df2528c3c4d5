package ca.pelravex.framework;

import java.util.List;

/**
 * Touch and key events gathered since the last frame, and the device's vibrator.
 */
public interface Input {
    class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
        public char keyChar;
    }

    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        // Coordinates are in the frame buffer's pixels.
        public int x, y;
        /**
         * Identifies the finger, so a drag or lift can be matched to its down.
         */
        public int pointer;
    }

    // Each call hands over the events that arrived since the previous call.
    List<KeyEvent> getKeyEvents();

    /**
     * Touch events are handed over the same way: each one is returned by a single call.
     */
    List<TouchEvent> getTouchEvents();

    void vibrate(int milliseconds);

    void cancelVibrate();
}
