/*
 * Tells Hilt's view-model factory how to create each view model. getHiltViewModelMap pairs every
 * class in VIEW_MODELS with a ViewModelFactory given that class's position in the array, and
 * ViewModelFactory uses that index to decide what to build. No assisted view models are offered.
 */
package app.di2;

import androidx.lifecycle.ViewModel;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component: maps each view-model class to the ViewModelFactory index that builds it.
 */
public final class ViewModelCImpl implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * In the order of ViewModelFactory's indices.
     */
    public static final Class<?>[] VIEW_MODELS = {
            ChangePositionViewModel.class, Clock0ViewModel.class, Clock10ViewModel.class, Clock11ViewModel.class,
            Clock12ViewModel.class, Clock1ViewModel.class, Clock2DigitalViewModel.class, Clock3ViewModel.class,
            Clock4ViewModel.class, Clock5ViewModel.class, Clock6ViewModel.class, Clock7ViewModel.class,
            Clock8MinimalViewModel.class, Clock9RomanViewModel.class, InAppViewModel.class, ScreenSaverViewModel.class};

    /**
     * The only dependency passed on to each factory.
     */
    public final AppComponent appComponent;

    public ViewModelCImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Built anew on each call, with one provider per class.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // The array position is the index, and the classes are listed in name order, so
        // Clock10ViewModel comes before Clock1ViewModel. Clock7ViewModel sits at 11, so its entry
        // is new ViewModelFactory(appComponent, 11). Inserting a class in the middle shifts every
        // later class to a new index.
        for (int i = 0; i < VIEW_MODELS.length; i++) {
            // The raw Provider cast is not type-checked; the factory must return a ViewModel of
            // the class at index i.
            map.put(VIEW_MODELS[i], (Provider) new ViewModelFactory(appComponent, i));
        }
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty: none of these view models uses assisted injection.
        return Collections.emptyMap();
    }
}
