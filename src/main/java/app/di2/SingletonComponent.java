/*
 * View-level component that declares injector interfaces for the numbered clock views and the
 * screen saver view, along with Hilt's ViewComponent and GeneratedComponent markers. It stores
 * only the application component passed to its constructor and defines no methods of its own.
 */
package app.di2;

import clockviews.Clock0ViewInjector;
import clockviews.Clock10ViewInjector;
import clockviews.Clock11ViewInjector;
import clockviews.Clock12ViewInjector;
import clockviews.Clock1ViewInjector;
import clockviews.Clock2DigitalViewInjector;
import clockviews.Clock3ViewInjector;
import clockviews.Clock4ViewInjector;
import clockviews.Clock5ViewInjector;
import clockviews.Clock6ViewInjector;
import clockviews.Clock7ViewInjector;
import clockviews.Clock8MinimalViewInjector;
import clockviews.Clock9RomanViewInjector;
import clockviews.ScreenSaverViewInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class SingletonComponent
        implements
                Clock0ViewInjector,
                Clock1ViewInjector,
                Clock2DigitalViewInjector,
                Clock3ViewInjector,
                Clock4ViewInjector,
                Clock5ViewInjector,
                Clock6ViewInjector,
                Clock7ViewInjector,
                Clock8MinimalViewInjector,
                Clock9RomanViewInjector,
                Clock10ViewInjector,
                Clock11ViewInjector,
                Clock12ViewInjector,
                ScreenSaverViewInjector,
                ViewComponent, GeneratedComponent {

    /**
     * Set once in the constructor; it is the only state this component holds.
     */
    public final AppComponent appComponent;

    public SingletonComponent(
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;
    }
}
