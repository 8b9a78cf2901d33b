/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each changed value goes straight
 * to the callback, and its return value is dropped.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each LiveData value to its callback; the int is the lambda's merge id. */
public final class ConsumerObserver implements Observer {
    public final int id;
    public final Function1 callback;

    public ConsumerObserver(int id, Function1 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
