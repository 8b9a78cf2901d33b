package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockOnesWidget;

/**
 * Injector of the clock 1 home-screen widget; the application component implements it.
 */
public interface Clock1WidgetInjector {
    void injectAnalogClockOnesWidget(AnalogClockOnesWidget widget);
}
