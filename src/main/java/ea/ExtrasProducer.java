/*
 * Supplies an activity's default creation extras each time invoke is called, so the lazy view
 * model gets the extras as they are when it is created, not when this object is built.
 */
package ea;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * The default view-model creation extras of an activity, for its ViewModelLazy; the int is the
 * merged lambda's id.
 */
public final class ExtrasProducer implements Function0<CreationExtras> {
    private final ComponentActivity activity;
    private final int id;

    public ExtrasProducer(ComponentActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public CreationExtras invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
