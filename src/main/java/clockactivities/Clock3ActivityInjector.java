/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig3Activity.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig3Activity;

/**
 * Injector of the clock 3 widget configuration activity; the activity component implements it.
 */
public interface Clock3ActivityInjector {
    void injectWidgetConfig3Activity(WidgetConfig3Activity activity);
}
