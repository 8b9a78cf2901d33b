/*
 * Implements Function1<Bitmap, Unit>, so a Kotlin producer can hand each finished clock frame
 * straight to a fragment's ImageView.
 */
package callbacks;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import databinding.ClockFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.base.BindingFragment;

/** Shows a clock page's new frame in its image view; frames arriving without a view are dropped. */
public final class FragmentCallback implements Function1<Bitmap, Unit> {
    public final Fragment fragment;
    public final int id;

    public FragmentCallback(Fragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        // binding is read on every frame, so a null is seen at once. fragment must be a
        // BindingFragment whose binding is a ClockFragmentBinding, or the casts fail.
        ClockFragmentBinding binding = (ClockFragmentBinding) ((BindingFragment<?>) fragment).binding;
        if (binding != null) {
            binding.ivClock.setImageBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
