/*
 * Hands out activity-retained components: build wraps the AppComponent given at construction in a
 * new ScopedComponent.
 */
package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder, GeneratedComponent {
    public final AppComponent component;

    public ActivityComponentBuilder(AppComponent component) {
        this.component = component;
    }


    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Returns this same builder so that the call can be chained before build.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call makes a fresh ScopedComponent, and all of them share the one AppComponent.
        return new ScopedComponent(component);
    }
}
