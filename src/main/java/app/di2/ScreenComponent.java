package app.di2;

import clockscreens.Clock0ScreenInjector;
import clockscreens.Clock10ScreenInjector;
import clockscreens.Clock11ScreenInjector;
import clockscreens.Clock12ScreenInjector;
import clockscreens.Clock1ScreenInjector;
import clockscreens.Clock2DigitalScreenInjector;
import clockscreens.Clock3ScreenInjector;
import clockscreens.Clock4ScreenInjector;
import clockscreens.Clock5ScreenInjector;
import clockscreens.Clock6ScreenInjector;
import clockscreens.Clock7ScreenInjector;
import clockscreens.Clock8MinimalScreenInjector;
import clockscreens.Clock9RomanScreenInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;

import screens.HomeScreenInjector;
import screens.SettingsScreenInjector;

/**
 * One object implements the home, settings and every per-clock screen injector. A new clock screen
 * injector has to be added to this list.
 */
public final  class ScreenComponent
        implements HomeScreenInjector,
                    SettingsScreenInjector,
                    Clock0ScreenInjector,
                    Clock1ScreenInjector,
                    Clock2DigitalScreenInjector,
                    Clock3ScreenInjector,
                    Clock4ScreenInjector,
                        Clock5ScreenInjector,
                        Clock6ScreenInjector,
                        Clock7ScreenInjector,
                        Clock8MinimalScreenInjector,
                        Clock9RomanScreenInjector,
                        Clock10ScreenInjector,
                        Clock11ScreenInjector,
                        Clock12ScreenInjector,
                FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    public final AppComponent appComponent;

    public final ViewModelComponent scopeComponent;

    public ScreenComponent(
            AppComponent appComponent,
    ScopedComponent singletonComponent,
    ViewModelComponent viewModelComponent
    ) {
          this.appComponent = appComponent;
          // The field named scopeComponent holds the ViewModelComponent passed in, not the
          // ScopedComponent.
          this.scopeComponent = viewModelComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return scopeComponent.getHiltInternalFactoryFactory();
    }
}
