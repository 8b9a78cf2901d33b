/*
 * Builds the graph's singleton providers. The SwitchingProvider for an index is wrapped in
 * DoubleCheck, and the returned InstanceProvider forwards to that wrapper.
 */
package scope;

import javax.inject.Provider;

import app.di2.AppComponent;
import app.di2.SwitchingProvider;
import dagger.internal.DoubleCheck;
import provision.InstanceProvider;

/**
 * Singleton scope: Dagger's DoubleCheck builds the object once, on the first get, and returns it after.
 */
public final class ScopedProviders {
    private ScopedProviders() {
    }

    public static InstanceProvider create(AppComponent component, int index) {
        Provider<Object> scoped = DoubleCheck.provider(new SwitchingProvider(component, index));
        // Each call to create makes its own DoubleCheck, so creating twice for one index gives two
        // separately cached instances.
        return scoped::get;
    }
}
