/*
 * Creates a new RetainedLifecycleImpl on every get call; it holds no cached instance of its own.
 */
package app.di2;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ObjectProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
