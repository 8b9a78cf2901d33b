package widget;

import com.prilavex.nightanalogclock.widgets.DigitalClockTwoWidget;

/**
 * Injector of the clock 12 home-screen widget; the application component implements it.
 */
public interface Clock12WidgetInjector {
    void injectDigitalClockTwoWidget(DigitalClockTwoWidget widget);
}
