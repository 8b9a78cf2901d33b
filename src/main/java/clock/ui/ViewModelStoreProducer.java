/*
 * Yields a view-model store on demand: each invoke resolves the lazy owner and returns that
 * owner's store.
 */
package clock.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A clock page's view-model store: its owner's. The int is the lambda's merge id. */
public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    public final Lazy owner;
    public final int id;

    public ViewModelStoreProducer(Lazy owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public ViewModelStore invoke() {
        // The lazy value must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
