/*
 * Activity-retained component: it holds the application component and one shared retained
 * lifecycle. It also hands out builders for activity components that are tied to both itself and
 * the application component.
 */
package app.di2;

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.internal.DoubleCheck;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ScopedComponent
        implements ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * A reference to this same object, kept as a field.
     */
    public final ScopedComponent scopedComponent = this;

    public final AppComponent appComponent;

    public Provider serviceProvider;

    public ScopedComponent(
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;
        // Dagger's DoubleCheck memoizes the wrapped provider, so one RetainedLifecycleImpl is
        // created lazily and shared by every later call.
        this.serviceProvider = DoubleCheck.provider(new ObjectProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on each call, carrying both the application component and this retained
        // component.
        return new ActivityCBuilder(appComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same memoized lifecycle instance each time, through serviceProvider.
        return (ActivityRetainedLifecycle) serviceProvider.get();
    }
}
