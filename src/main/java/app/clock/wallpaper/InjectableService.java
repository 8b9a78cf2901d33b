package app.clock.wallpaper;

import android.app.Service;

import bb.b_2;

import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;

import di.ServiceComponent;

import za.j_2;

/**
 * Builds one component holder per service on first use and injects the repository once, before the
 * platform onCreate runs.
 */
public abstract class InjectableService extends Service implements b_2 {
    public volatile j_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        // component manager is created lazily, once
        if (componentManager == null) {
            // The volatile field lets the unlocked first check see a fully built holder, and the
            // second check stops two threads from both creating one.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new j_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            // This cast works only when the running subclass is WidgetAndScreenSaverService; any
            // other subclass throws ClassCastException here.
            WidgetAndScreenSaverService_GeneratedInjector injector =
                    (WidgetAndScreenSaverService_GeneratedInjector) c();

            ((WidgetAndScreenSaverService) this).commonRepository =
                    ((ServiceComponent) injector).singletonComponent.commonRepositoryProvider.get();
        }
        super.onCreate();
    }
}
