/*
 * Pushes each bitmap it receives into the preview ImageView of the widget configuration screen.
 * The held activity must be a BindingWidgetConfigActivity whose binding is a WidgetConfigBinding;
 * otherwise the casts throw ClassCastException.
 */
package x0;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingWidgetConfigActivity;
import y9.WidgetConfigBinding;

/**
 * Shows each clock bitmap of a widget configuration screen's view model in its preview; the int is
 * the merged lambda's id.
 */
public final class ActivityCallback implements Function1<Bitmap, Unit> {
    private final Activity activity;
    private final int id;

    public ActivityCallback(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        ((WidgetConfigBinding) ((BindingWidgetConfigActivity) activity).getBinding()).preview.setImageBitmap(bitmap);
        // Returning Unit lets this serve as a Kotlin (Bitmap) -> Unit callback.
        return Unit.INSTANCE;
    }
}
