/*
 * Produces a fragment's component from the app, retained and activity components captured at
 * construction. The fragment handed in is not used.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ScreenComponent) of one fragment inside its activity's component.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent appComponent;

    public final ScopedComponent scopedComponent;

    public final ViewModelComponent activityComponent;

    public FragmentCBuilder(AppComponent appComponent, ScopedComponent scopedComponent, ViewModelComponent activityComponent) {
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        // Returns this so the caller can go on to build; the fragment is dropped.
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each build returns a new ScreenComponent, and all of them share the same three parent
        // components.
        return new ScreenComponent(appComponent, scopedComponent, activityComponent);
    }
}
