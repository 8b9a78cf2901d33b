package widget;

import com.prilavex.nightanalogclock.widgets.DigitalWidget;

/**
 * Injector of the clock 2Digital home-screen widget; the application component implements it.
 */
public interface Clock2DigitalWidgetInjector {
    void injectDigitalWidget(DigitalWidget widget);
}
