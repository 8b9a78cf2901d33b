package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import callback.ClockUpdateCallback;

/** Watches the touches it is handed: a double tap runs its callback (which speaks the time). */
public final class TouchHandler extends GestureDetector {

    public TouchHandler(Context context, ClockUpdateCallback callback) {
        super(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                callback.invoke();
                return true;
            }
        });
    }
}
