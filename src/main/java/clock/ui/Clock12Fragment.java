/*
 * Shows a Clock12ViewModel in the ClockFragmentBinding layout. The view model comes from a
 * ViewModelLazy built in the constructor, so the first getValue creates it and later calls return
 * the same instance. onCreate starts it, onDestroy stops it, and initObservers passes its state to
 * a FragmentCallback bound to this fragment.
 */
package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.prilavex.nightanalogclock.viewmodels.Clock12ViewModel;

import callbacks.FragmentCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock12Fragment extends HiltClock12Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final ViewModelLazy clock12ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock12Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(6, this);
        Lazy owner = LazyKt.lazy(new ProviderSupplier(ownerProducer, 4));
        // The store, the default factory and the extras all read the same lazy owner, so every
        // getValue resolves against one ViewModelStore.
        clock12ViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock12ViewModel.class), new ViewModelStoreProducer(owner, 3),
                new DefaultFactoryProvider(this, owner, 3), new ExtrasProducer(owner, 3));
    }

    /**
     * start runs after super.onCreate. If nothing has read the delegate yet, getValue here builds
     * the view model.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((Clock12ViewModel) clock12ViewModel$delegate.getValue()).start();
    }

    /**
     * getValue returns the cached instance, so stop reaches the same view model that onCreate
     * started.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Clock12ViewModel) clock12ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock12ViewModel viewModel = (Clock12ViewModel) clock12ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 9);
        ConsumerObserver observer = new ConsumerObserver(8, callback);
        // The fragment itself, not its view, is the lifecycle owner, so observation follows the
        // fragment's lifecycle.
        viewModel.state.observe(this, observer);
    }

    /**
     * Nothing to set up; the inflated layout is used as it is.
     */
    @Override
    public final void initViews() {}

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // The only thing that sets this fragment's layout apart is its view model, because the
        // binding is the shared clock layout.
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
