/*
 * Creates an activity's component from the app and retained components given at construction. Hilt
 * calls activity, then build.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Builds the activity component (ViewModelComponent) of one activity inside its retained scope.
 */
public final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent appComponent;

    public final ScopedComponent scopedComponent;

    public ActivityCBuilder(AppComponent appComponent, ScopedComponent scopedComponent) {
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        // The activity itself is ignored; returning this lets the caller chain on to build.
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call returns a new component over the same shared app and scoped components.
        return new ViewModelComponent(appComponent, scopedComponent);
    }
}
