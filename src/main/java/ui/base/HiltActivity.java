/*
 * Base activity that hooks Hilt into the lifecycle. A context-available listener injects the
 * activity once, before onCreate, using the component that generatedComponent builds lazily.
 * Subclasses override inject to cast the component to their injector; the default does nothing.
 * The default view-model factory is Hilt's, wrapping the framework's own.
 */
package ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's plumbing for the app's activities: the activity component (built from the application's),
 * the injection before onCreate runs, and the view-model factory that builds the app's view models.
 */
public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked creation in generatedComponent hand a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected;

    protected HiltActivity() {
        addOnContextAvailableListener(context -> {
            // The flag limits injection to the first time the listener fires.
            if (!injected) {
                injected = true;
                inject(generatedComponent());
            }
        });
    }

    /** Injects this activity through its injector, which the activity component implements (none by default). */
    protected void inject(Object component) {
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Locking on the activity means that two threads racing the first call create only one
            // ActivityComponentManager.
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's factory is passed as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
