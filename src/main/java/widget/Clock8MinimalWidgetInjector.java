package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockEightWidget;

/**
 * Injector of the clock 8Minimal home-screen widget; the application component implements it.
 */
public interface Clock8MinimalWidgetInjector {
    void injectAnalogClockEightWidget(AnalogClockEightWidget widget);
}
