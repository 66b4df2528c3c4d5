/*
 * An Android view touch listener that can also be asked, by pointer index, whether that pointer is
 * down and where it is, and for the touch events it has gathered.
 */
package ca.pelravex.framework.impl;

import android.view.View;

import ca.pelravex.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener{

    boolean isTouchDown(int pointer);
    int getTouchX(int pointer);
    int getTouchY(int pointer);

    List<Input.TouchEvent> getTouchEvents();
    // inherited from on touch listener - onTouch()
}
