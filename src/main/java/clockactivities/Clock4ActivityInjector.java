/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig4Activity.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig4Activity;

/**
 * Injector of the clock 4 widget configuration activity; the activity component implements it.
 */
public interface Clock4ActivityInjector {
    void injectWidgetConfig4Activity(WidgetConfig4Activity activity);
}
