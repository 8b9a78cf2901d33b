/*
 * Lets one class fill two lambda slots of a ViewModelLazy by switching on its id.
 */
package ea;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The view-model store (odd id) or the default view-model factory (even id) of an activity, for
 * its ViewModelLazy.
 */
public final class ViewModelProducer implements Function0<Object> {
    private final ComponentActivity activity;
    private final int id;

    public ViewModelProducer(ComponentActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Object invoke() {
        // Id 1 gives the store and id 2 the factory. In Java a negative odd id gives -1 here, so
        // it also gets the factory.
        return id % 2 == 1 ? activity.getViewModelStore() : activity.getDefaultViewModelProviderFactory();
    }
}
