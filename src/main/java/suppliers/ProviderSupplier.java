/*
 * Defers to another owner producer: each invoke calls ownerProducer again and returns its result
 * unchanged, so any caching is left to the caller's lazy.
 */
package suppliers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** Asks the owner producer for the view-model owner (the body of the owner's lazy). */
public final class ProviderSupplier implements Function0<ViewModelStoreOwner> {
    public final Function0<ViewModelStoreOwner> ownerProducer;
    public final int id;

    public ProviderSupplier(Function0<ViewModelStoreOwner> ownerProducer, int id) {
        this.ownerProducer = ownerProducer;
        this.id = id;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return ownerProducer.invoke();
    }
}
