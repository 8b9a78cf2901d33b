/*
 * Answers Hilt's request for a view-model component. Hilt first passes in the SavedStateHandle and
 * the lifecycle, then calls build.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (ViewModelCImpl) that Hilt's view-model factory asks for.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;

    public final ScopedComponent scopedComponent;

    public ViewModelCBuilder(AppComponent appComponent, ScopedComponent scopedComponent) {
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // The handle is discarded; returning this keeps the call chain going.
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is dropped in the same way.
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // The result is built from the app component alone.
        return new ViewModelCImpl(appComponent);
    }
}
