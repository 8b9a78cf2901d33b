/*
 * Supplies a fragment as the ViewModelStoreOwner to a lazily built view model: invoke returns the
 * same stored fragment on every call.
 */
package providers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** A clock page's view-model owner: the fragment itself. The int is the lambda's merge id. */
public final class FragmentProvider implements Function0<ViewModelStoreOwner> {
    public final int id;
    public final Fragment fragment;

    public FragmentProvider(int id, Fragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
