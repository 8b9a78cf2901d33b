/*
 * Hosts Clock7ViewModel in a fragment. The constructor builds a ViewModelLazy whose store, factory
 * and extras all come from one lazily resolved owner. onCreate starts the view model, onDestroy
 * stops it, and initObservers subscribes to its minute LiveData, which is the only path that
 * updates the view. createBinding inflates the shared clock layout.
 */
package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.prilavex.nightanalogclock.viewmodels.Clock7ViewModel;

import callbacks.FragmentCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

/**
 * Shows Clock7ViewModel's minute frames in the same ClockFragmentBinding layout that every
 * clock fragment here uses.
 */
public final class Clock7Fragment extends HiltClock7Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    /**
     * Resolves the view model on its first getValue and then returns that same instance, so start,
     * stop and the observer all use one object.
     */
    public final ViewModelLazy clock7ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock7Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(13, this);
        // One Lazy owner is shared by the three producers below, so store, factory and extras all
        // come from the same owner.
        Lazy owner = LazyKt.lazy(new ProviderSupplier(ownerProducer, 11));
        // ViewModelLazy takes the KClass, then producers for the ViewModelStore, the factory and
        // the creation extras; the store decides how long the view model lives.
        clock7ViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock7ViewModel.class), new ViewModelStoreProducer(owner, 10),
                new DefaultFactoryProvider(this, owner, 10), new ExtrasProducer(owner, 10));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Base setup runs first; the view model starts only after it.
        super.onCreate(bundle);
        ((Clock7ViewModel) clock7ViewModel$delegate.getValue()).start();
    }

    @Override
    public final void onDestroy() {
        // Stops the view model that E started. Both calls go through the same delegate.
        super.onDestroy();
        ((Clock7ViewModel) clock7ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock7ViewModel viewModel = (Clock7ViewModel) clock7ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 16);
        // The observer wraps a callback that holds this fragment, so each minute value is handed
        // back to the fragment.
        ConsumerObserver observer = new ConsumerObserver(15, callback);
        // The fragment itself is passed as owner. initViews sets nothing up, so the view is driven
        // from this observer.
        viewModel.minute.observe(this, observer);
    }

    @Override
    public final void initViews() {}

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
