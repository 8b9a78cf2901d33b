/*
 * Wraps the application component so that services can reach singleton bindings through it;
 * ClockWallpaperService takes its repository from singletonComponent.
 */
package di;

import app.clock.wallpaper.WidgetAndScreenSaverService_GeneratedInjector;
import app.di2.AppComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component: services read their dependencies from the application component it holds.
 */
public final class ServiceComponent implements WidgetAndScreenSaverService_GeneratedInjector,
        dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    /**
     * Set once at construction and never replaced.
     */
    public final AppComponent singletonComponent;

    public ServiceComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
