package app.di2;

import inject.Provider;

import lifecycle.RetainedLifecycle;

/**
 * Each get() returns a new RetainedLifecycle; this class keeps nothing between calls.
 */
public final class ObjectProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
