/*
 * Builds a service's component from the app component alone; the service passed in is ignored.
 */
package app.di2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component (di.ServiceComponent) of one service.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceCBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Each call returns a new di.ServiceComponent over the single app component.
        return new di.ServiceComponent(appComponent);
    }
}
