package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockSixWidget;

/**
 * Injector of the clock 6 home-screen widget; the application component implements it.
 */
public interface Clock6WidgetInjector {
    void injectAnalogClockSixWidget(AnalogClockSixWidget widget);
}
