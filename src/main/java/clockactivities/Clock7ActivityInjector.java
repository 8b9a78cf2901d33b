/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig7Activity.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig7Activity;

/**
 * Injector of the clock 7 widget configuration activity; the activity component implements it.
 */
public interface Clock7ActivityInjector {
    void injectWidgetConfig7Activity(WidgetConfig7Activity activity);
}
