/*
 * Inflates clock_fragment without attaching it, and exposes its root and the clock image view.
 * inflate is the only factory, and it fails at once when the layout has no image view with that
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavex.nightanalogclock.R;

/** Views of clock_fragment: the image view every clock page draws its face into. */
public final class ClockFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivClock;

    public ClockFragmentBinding(FrameLayout root, ImageView ivClock) {
        this.root = root;
        this.ivClock = ivClock;
    }

    public static ClockFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the root to the parent itself.
        View root = inflater.inflate(R.layout.clock_fragment, parent, false);
        ImageView ivClock = ViewBindings.findChildViewById(root, R.id.ivClock);
        // Fails here, at inflate time, with the missing id's resource name, instead of failing
        // later on a null field.
        if (ivClock == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.ivClock)));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException.
        return new ClockFragmentBinding((FrameLayout) root, ivClock);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
