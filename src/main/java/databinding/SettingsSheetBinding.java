/*
 * Inflates settings_sheet without attaching it, and holds typed references to the views that the
 * settings fragment fills and wires. Only the root is returned by getRoot; the other three fields
 * are found by id at inflate time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.prilavex.nightanalogclock.R;

/** Views of settings_sheet: the switches' container, the clock-size slider and the Change position button. */
public final class SettingsSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout switches;
    public final Slider sliderClockSize;
    public final MaterialButton btnChangePosition;

    public SettingsSheetBinding(LinearLayout root, LinearLayout switches, Slider sliderClockSize, MaterialButton btnChangePosition) {
        this.root = root;
        this.switches = switches;
        this.sliderClockSize = sliderClockSize;
        this.btnChangePosition = btnChangePosition;
    }

    public static SettingsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires the layout's root to be a LinearLayout; attachToRoot is false, so the
        // caller adds it to the parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.settings_sheet, parent, false);
        // Each child is looked up by id among the root's descendants and reaches its constructor
        // parameter through the generic return type, so each id must name a view of the field's
        // type.
        return new SettingsSheetBinding(root, ViewBindings.findChildViewById(root, R.id.switches),
                ViewBindings.findChildViewById(root, R.id.sliderClockSize), ViewBindings.findChildViewById(root, R.id.btnChangePosition));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
