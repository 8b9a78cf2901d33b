package app.di2;

import generated.ComponentMarker;
import retained.RetainedComponentBuilder;
import retained.RetainedComponentHolder;

/**
 * Keeps a reference to the application component and adds no providers of its own.
 */
public final class ActivityComponentBuilder implements RetainedComponentBuilder, RetainedComponentHolder, ComponentMarker {
    public final AppComponent component;

    public ActivityComponentBuilder(AppComponent component) {
        this.component = component;
    }


}
