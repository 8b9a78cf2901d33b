/*
 * Declares the one members-injection method that the activity component provides for
 * WidgetConfig8MinimalActivity, setting its injected members.
 */
package clockactivities;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig8MinimalActivity;

/**
 * Injector of the clock 8Minimal widget configuration activity; the activity component implements it.
 */
public interface Clock8MinimalActivityInjector {
    void injectWidgetConfig8MinimalActivity(WidgetConfig8MinimalActivity activity);
}
