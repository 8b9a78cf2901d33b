/*
 * Gives each view a component built only from the app component; the view itself plays no part.
 */
package app.di2;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builds the view component (SingletonComponent) of one view.
 */
public final class ViewCBuilder implements ViewComponentBuilder {
    public final AppComponent appComponent;

    public ViewCBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ViewCBuilder view(View view) {
        return this;
    }

    @Override
    public ViewComponent build() {
        // Each build returns a new SingletonComponent over the same app component.
        return new SingletonComponent(appComponent);
    }
}
