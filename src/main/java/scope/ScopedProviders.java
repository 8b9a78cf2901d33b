package scope;

import app.di2.AppComponent;
import app.di2.SwitchingProvider;
import provision.InstanceProvider;

/**
 * Singleton scope: the provider builds its object once, on the first get, and returns it after.
 */
public final class ScopedProviders implements InstanceProvider {
    private static final Object UNSET = new Object();

    private final InstanceProvider delegate;

    private volatile Object instance = UNSET;

    private ScopedProviders(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static InstanceProvider create(AppComponent component, int index) {
        return new ScopedProviders(new SwitchingProvider(component, index));
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
