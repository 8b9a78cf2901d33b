/*
 * Declares the one method through which the settings fragment receives its dependencies.
 */
package screens;

import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;

/**
 * Injector of the settings fragment; the fragment component implements it.
 */
public interface SettingsScreenInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
