package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockFiveWidget;

/**
 * Injector of the clock 5 home-screen widget; the application component implements it.
 */
public interface Clock5WidgetInjector {
    void injectAnalogClockFiveWidget(AnalogClockFiveWidget widget);
}
