/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig9RomanActivity, setting its injected members.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig9RomanActivity;

/**
 * Injector of the clock 9Roman widget configuration activity; the activity component implements it.
 */
public interface Clock9RomanActivityInjector {
    void injectWidgetConfig9RomanActivity(WidgetConfig9RomanActivity activity);
}
