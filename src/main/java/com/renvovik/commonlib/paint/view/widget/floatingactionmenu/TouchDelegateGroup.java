package com.renvovik.commonlib.paint.view.widget.floatingactionmenu;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * Dispatches touches to a sequence of TouchDelegate objects until the event is
 * handled. Touches are only dispatched while the group is enabled.
 */
public class TouchDelegateGroup extends TouchDelegate {

    /**
     * onTouchEvent is overridden, so the base class never tests these bounds; an empty rect keeps
     * them from matching any point.
     */
    private static final Rect EMPTY_RECT = new Rect();

    private final ArrayList<TouchDelegate> delegates = new ArrayList<TouchDelegate>();
    private boolean enabled;

    /**
     * The delegate that handled the last ACTION_DOWN. Subsequent ACTION_MOVE,
     * ACTION_UP or ACTION_CANCEL events will be forwarded to this delegate to
     * ensure consistent behavior.
     */
    private TouchDelegate currentDelegate;

    public TouchDelegateGroup(View host) {
        super(EMPTY_RECT, host);
    }

    /**
     * Removes all delegates from the group.
     */
    public void clear() {
        delegates.clear();
        // Dropping the gesture owner as well keeps a later MOVE or UP from reaching a delegate
        // that is no longer in the list.
        currentDelegate = null;
    }

    /**
     * Appends a TouchDelegate to the list of TouchDelegates managed by this
     * class.
     *
     * @param delegate TouchDelegate
     */
    public void addDelegate(@NonNull TouchDelegate delegate) {
        delegates.add(delegate);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void removeDelegate(TouchDelegate currentDelegate) {
        delegates.remove(currentDelegate);
        // A removed delegate must not keep receiving the rest of a gesture it owned.
        if (this.currentDelegate == currentDelegate) {
            this.currentDelegate = null;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // enabled starts false, so nothing is dispatched until setEnabled(true) is called.
        if (!enabled) {
            return false;
        }
        final int action = event.getAction();
        final TouchDelegate handlingDelegate;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Delegates are asked in insertion order; the first one to accept the DOWN owns
                // the gesture and later ones never see it.
                for (int i = 0; i < delegates.size(); i++) {
                    final TouchDelegate current = delegates.get(i);
                    if (current.onTouchEvent(event)) {
                        currentDelegate = current;
                        return true;
                    }
                }
                // The event wasn't handled by any delegates.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL end the gesture, so ownership is released before the final event
                // is forwarded.
                handlingDelegate = currentDelegate;
                currentDelegate = null;
                break;
            case MotionEvent.ACTION_MOVE:
                handlingDelegate = currentDelegate;
                break;
            default:
                // getAction() keeps the pointer-index bits, so multi-pointer actions land here and
                // are reported as unhandled.
                handlingDelegate = null;
                break;
        }
        // With no owner (for example, no delegate took the DOWN), MOVE, UP and CANCEL return
        // false.
        return handlingDelegate != null && handlingDelegate.onTouchEvent(event);
    }
}
