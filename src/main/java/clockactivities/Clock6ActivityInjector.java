/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig6Activity.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig6Activity;

/**
 * Injector of the clock 6 widget configuration activity; the activity component implements it.
 */
public interface Clock6ActivityInjector {
    void injectWidgetConfig6Activity(WidgetConfig6Activity activity);
}
