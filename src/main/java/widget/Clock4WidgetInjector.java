package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockForWidget;

/**
 * Injector of the clock 4 home-screen widget; the application component implements it.
 */
public interface Clock4WidgetInjector {
    void injectAnalogClockForWidget(AnalogClockForWidget widget);
}
