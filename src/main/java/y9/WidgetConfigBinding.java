/*
 * Inflates the widget configuration layout and holds its root and five child views. inflate builds
 * the view tree once and looks up each child by id, so callers read the fields instead of
 * searching the tree.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavex.nightanalogclock.R;

/**
 * View binding of res/layout/widget_config.xml: the clock preview, the Settings, Done and Cancel
 * buttons and the banner container.
 */
public final class WidgetConfigBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way to reach it, typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView preview;
    public final Button settingsButton;
    public final Button doneButton;
    public final Button cancelButton;
    public final FrameLayout bannerContainer;

    private WidgetConfigBinding(LinearLayout rootView, ImageView preview, Button settingsButton,
                                Button doneButton, Button cancelButton, FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.preview = preview;
        this.settingsButton = settingsButton;
        this.doneButton = doneButton;
        this.cancelButton = cancelButton;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetConfigBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller must
        // attach it, for example with setContentView(binding.getRoot()).
        View root = inflater.inflate(R.layout.widget_config, null, false);
        // findChildViewById returns null for an id the layout lacks, so a missing view leaves its
        // field null instead of failing here. A root that is not a LinearLayout makes the cast
        // throw.
        return new WidgetConfigBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.ivPreview),
                ViewBindings.findChildViewById(root, R.id.btnSettings),
                ViewBindings.findChildViewById(root, R.id.btnDone),
                ViewBindings.findChildViewById(root, R.id.btnCancel),
                ViewBindings.findChildViewById(root, R.id.frBanner));
    }
}
