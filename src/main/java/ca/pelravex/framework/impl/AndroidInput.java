/*
 * Input gathered from the render view: key events collected by this listener, touches delegated to
 * a MultiTouchHandler, and the system vibrator. Listener callbacks and the game loop's reads can
 * run on different threads, so key events are queued under this object's lock. Each getKeyEvents
 * call drains the queue.
 */
package ca.pelravex.framework.impl;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import ca.pelravex.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Input from the render view: its key listener, a multi-touch handler and the vibrator.
 */
public class AndroidInput implements Input, View.OnKeyListener {
    final TouchHandler touchHandler;
    final Vibrator vibrator;
    final List<KeyEvent> keyEvents = new ArrayList<>();

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        // The handler registers itself as the view's touch listener, and it scales touch positions
        // into frame-buffer coordinates.
        touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        view.setOnKeyListener(this);
        // The view must be focusable and focused for key events to reach onKey.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // ACTION_MULTIPLE events are left to the rest of the system. Of the rest, ACTION_DOWN
        // becomes KEY_DOWN and any other action becomes KEY_UP.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        // getUnicodeChar gives 0 for keys with no character, so keyChar is '\0' for those.
        keyEvent.keyChar = (char) event.getUnicodeChar();
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
                ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        // Locked because onKey and getKeyEvents can run on different threads.
        synchronized (this) {
            keyEvents.add(keyEvent);
        }
        // The key goes on to the activity too, so back still leaves the game.
        return false;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        // Copying and then clearing under one lock hands each event to exactly one caller.
        List<KeyEvent> events = new ArrayList<>(keyEvents);
        keyEvents.clear();
        return events;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }

    @Override
    public void vibrate(int milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    @Override
    public void cancelVibrate() {
        vibrator.cancel();
    }
}
