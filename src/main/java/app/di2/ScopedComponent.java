package app.di2;

import components.RetainedComponentEntry;
import components.RetainedLifecycleEntry;

import generated.ComponentMarker;

import inject.Provider;

import retained.RetainedScope;

import scoped.ScopedProvider;

public final class ScopedComponent
        implements RetainedScope, RetainedComponentEntry, RetainedLifecycleEntry, ComponentMarker {

    public final ScopedComponent scopedComponent = this;

    public final ApplicationComponent appComponent;

    public Provider serviceProvider;

    public ScopedComponent(
            ApplicationComponent appComponent
    ) {
        this.appComponent = appComponent;
        // Built once per ScopedComponent, wrapping ObjectProvider in ScopedProvider.of instead of
        // calling it directly.
        this.serviceProvider = ScopedProvider.of(new ObjectProvider());
    }
}
