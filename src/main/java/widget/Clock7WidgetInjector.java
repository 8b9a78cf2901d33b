package widget;

import com.prilavex.nightanalogclock.widgets.AnalogClockSevenWidget;

/**
 * Injector of the clock 7 home-screen widget; the application component implements it.
 */
public interface Clock7WidgetInjector {
    void injectAnalogClockSevenWidget(AnalogClockSevenWidget widget);
}
