/*
 * Turns the view's multi-touch MotionEvents into TouchEvents in frame-buffer coordinates. The
 * latest position and down state of each pointer id are stored in per-id arrays. Queued events are
 * guarded by this object's lock, because onTouch and the loop's getTouchEvents run on different
 * threads. Each getTouchEvents call drains the queue once.
 */
package ca.pelravex.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import ca.pelravex.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches of up to ten fingers, scaled from the view to the frame buffer.
 */
public class MultiTouchHandler implements TouchHandler {
    static final int MAX_TOUCHPOINTS = 10;

    /**
     * Indexed by pointer id, not by the pointer's index within a MotionEvent.
     */
    final boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
    final int[] touchX = new int[MAX_TOUCHPOINTS];
    final int[] touchY = new int[MAX_TOUCHPOINTS];
    final List<TouchEvent> touchEvents = new ArrayList<>();
    final float scaleX;
    final float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        // The masked action drops the pointer index bits, so a second finger's POINTER_DOWN
        // compares equal to the constant.
        int action = event.getActionMasked();
        int type;
        // Any other action, such as UP, POINTER_UP or CANCEL, becomes TOUCH_UP.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
            type = TouchEvent.TOUCH_DOWN;
        else if (action == MotionEvent.ACTION_MOVE)
            type = TouchEvent.TOUCH_DRAGGED;
        else
            type = TouchEvent.TOUCH_UP;

        // A move reports every finger; a down or up only the finger that changed.
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointer = event.getPointerId(i);
            // Down and up events are recorded only for the pointer at getActionIndex. Pointer ids
            // of 10 or more are skipped, because they would fall outside the arrays.
            if ((type != TouchEvent.TOUCH_DRAGGED && i != event.getActionIndex())
                    || pointer >= MAX_TOUCHPOINTS)
                continue;
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = type;
            touchEvent.pointer = pointer;
            // For example, view (100,235) with scales 1.5 and 800/470 becomes frame-buffer
            // (150,400).
            touchEvent.x = touchX[pointer] = (int) (event.getX(i) * scaleX);
            touchEvent.y = touchY[pointer] = (int) (event.getY(i) * scaleY);
            // The array keeps the pointer's last position even after it is lifted; only its down
            // flag clears.
            isTouched[pointer] = type != TouchEvent.TOUCH_UP;
            touchEvents.add(touchEvent);
        }
        // Returning true consumes the event, which keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // The pointer must be from 0 to 9, or the array access throws.
        return isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return touchX[pointer];
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return touchY[pointer];
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // Copying and then clearing under one lock hands each event to exactly one caller.
        List<TouchEvent> events = new ArrayList<>(touchEvents);
        touchEvents.clear();
        return events;
    }
}
