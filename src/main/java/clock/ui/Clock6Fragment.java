/*
 * Shows a Clock6ViewModel in the ClockFragmentBinding layout. A ViewModelLazy holds the view
 * model: the first getValue creates it and later ones reuse it. onCreate starts it and onDestroy
 * stops it. initObservers routes its state through a ConsumerObserver to a FragmentCallback
 * holding this fragment. HiltClock6Fragment requires this exact subclass when it attaches.
 */
package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.prilavex.nightanalogclock.viewmodels.Clock6ViewModel;

import callbacks.FragmentCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock6Fragment extends HiltClock6Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final ViewModelLazy clock6ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock6Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(12, this);
        Lazy owner = LazyKt.lazy(new ProviderSupplier(ownerProducer, 10));
        // Every producer reads the same lazy owner, so the view model lives in one ViewModelStore.
        clock6ViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock6ViewModel.class), new ViewModelStoreProducer(owner, 9),
                new DefaultFactoryProvider(this, owner, 9), new ExtrasProducer(owner, 9));
    }

    /**
     * getValue runs after super.onCreate and creates the view model if nothing has read the
     * delegate yet.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((Clock6ViewModel) clock6ViewModel$delegate.getValue()).start();
    }

    /**
     * stop acts on the same cached instance that onCreate started.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Clock6ViewModel) clock6ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock6ViewModel viewModel = (Clock6ViewModel) clock6ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 15);
        ConsumerObserver observer = new ConsumerObserver(14, callback);
        // The fragment rather than its view is the lifecycle owner for this observer.
        viewModel.state.observe(this, observer);
    }

    /**
     * No view setup is needed.
     */
    @Override
    public final void initViews() {}

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // Inflates the same layout that the other clock fragments use.
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
