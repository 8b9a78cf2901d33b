/*
 * Supplies view-model creation extras by asking the lazily held owner for its defaults each time
 * invoke runs. The owner must implement HasDefaultViewModelProviderFactory, or the cast in invoke
 * throws ClassCastException.
 */
package clock.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A clock page's view-model creation extras: its owner's defaults (Hilt's factory needs them). */
public final class ExtrasProducer implements Function0<CreationExtras> {
    public final Lazy owner;
    public final int id;

    public ExtrasProducer(Lazy owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public CreationExtras invoke() {
        return ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras();
    }
}
