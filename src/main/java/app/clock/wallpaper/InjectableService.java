/*
 * Builds a Hilt service component on demand and injects the repository field before the platform
 * onCreate runs. generatedComponent creates the ServiceComponentManager once under a lock, using
 * double-checked null tests. onCreate casts the component to the generated injector and the
 * service to WidgetAndScreenSaverService, then sets commonRepository from the singleton
 * component's provider.
 */
package app.clock.wallpaper;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;

import di.ServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import repository.CommonRepository;

public abstract class InjectableService extends Service implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so a thread that skips the lock still sees a fully constructed manager
     * once the field is non-null.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // component manager is created lazily, once
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag makes any repeated onCreate call skip injection; injection runs before
        // super.onCreate so the field is already set when the platform method runs.
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless this object is a
            // WidgetAndScreenSaverService and its component implements the injector and
            // ServiceComponent types.
            WidgetAndScreenSaverService_GeneratedInjector injector =
                    (WidgetAndScreenSaverService_GeneratedInjector) generatedComponent();

            ((WidgetAndScreenSaverService) this).commonRepository =
                    (CommonRepository) ((ServiceComponent) injector).singletonComponent.clockSettings.get();
        }
        super.onCreate();
    }
}
