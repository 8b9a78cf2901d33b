/*
 * Builds the view model chosen by the index fixed at construction. get switches on that index and
 * constructs a new instance on every call. Each case passes the value ApplicationFactory.provide
 * returns for the component's contextHolder, plus the CommonRepository read from clockSettings;
 * InAppViewModel also takes the billing provider. The indexes follow the alphabetical order of the
 * class names, so Clock10ViewModel is 2 while Clock1ViewModel is 5.
 */
package app.di2;

import com.prilavex.nightanalogclock.app.clock.ApplicationFactory;
import com.prilavex.nightanalogclock.viewmodels.ChangePositionViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock0ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock10ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock11ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock12ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock2DigitalViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock3ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock4ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock5ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock6ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock7ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock8MinimalViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock9RomanViewModel;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;
import com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel;

import iap.IapManagerListener;
import provision.InstanceProvider;
import repository.CommonRepository;

public final class ViewModelFactory implements InstanceProvider {
    /**
     * The same app-wide graph that SwitchingProvider reads; clockSettings and inAppBilling below
     * are its fields.
     */
    public final AppComponent component;

    /**
     * Valid values run from 0 to 15; any other value throws AssertionError from get.
     */
    public final int index;

    public ViewModelFactory(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Nothing is cached here: every get calls ApplicationFactory.provide and
        // clockSettings.get() again, and whether the repository is shared depends only on what
        // clockSettings returns.
        switch (index) {
            case 0: // ChangePositionViewModel
            // clockSettings has number 3 in AppComponent, the SwitchingProvider case that builds
            // CommonRepository, which matches this cast.
            return new ChangePositionViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 1: // Clock0ViewModel
            return new Clock0ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 2: // Clock10ViewModel
            return new Clock10ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 3: // Clock11ViewModel
            return new Clock11ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 4: // Clock12ViewModel
            return new Clock12ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 5: // Clock1ViewModel
            return new Clock1ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 6: // Clock2DigitalViewModel
            return new Clock2DigitalViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 7: // Clock3ViewModel
            return new Clock3ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 8: // Clock4ViewModel
            return new Clock4ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 9: // Clock5ViewModel
            return new Clock5ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 10: // Clock6ViewModel
            return new Clock6ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 11: // Clock7ViewModel
            return new Clock7ViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 12: // Clock8MinimalViewModel
            return new Clock8MinimalViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 13: // Clock9RomanViewModel
            return new Clock9RomanViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            case 14: // InAppViewModel
            // The only case with three arguments. inAppBilling has number 26, the
            // SwitchingProvider case that builds BillingManager, so the IapManagerListener cast
            // succeeds only if that object implements the interface; otherwise ClassCastException
            // is thrown here.
            return new InAppViewModel(ApplicationFactory.provide(component.contextHolder), (IapManagerListener) component.inAppBilling.get(), (CommonRepository) component.clockSettings.get());

            case 15: // ScreenSaverViewModel
            return new ScreenSaverViewModel(ApplicationFactory.provide(component.contextHolder), (CommonRepository) component.clockSettings.get());

            // For example, index 16 ends here.
            default: throw new AssertionError(index);
        }
    }
}
