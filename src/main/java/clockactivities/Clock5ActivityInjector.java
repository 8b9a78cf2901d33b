/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig5Activity.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig5Activity;

/**
 * Injector of the clock 5 widget configuration activity; the activity component implements it.
 */
public interface Clock5ActivityInjector {
    void injectWidgetConfig5Activity(WidgetConfig5Activity activity);
}
