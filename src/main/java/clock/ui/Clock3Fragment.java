/*
 * Keeps a Clock3ViewModel behind a ViewModelLazy, so it is created on the first getValue and the
 * same instance is returned afterwards. onCreate starts it, onDestroy stops it, and initObservers
 * sends its state through a ConsumerObserver to a FragmentCallback holding this fragment.
 */
package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.prilavex.nightanalogclock.viewmodels.Clock3ViewModel;

import callbacks.FragmentCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

/**
 * Shows Clock3ViewModel in the shared ClockFragmentBinding layout. Its base, HiltClock3Fragment,
 * casts to this exact class.
 */
public final class Clock3Fragment extends HiltClock3Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final ViewModelLazy clock3ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock3Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(9, this);
        Lazy owner = LazyKt.lazy(new ProviderSupplier(ownerProducer, 7));
        // The store, the default factory and the extras producers all resolve through the same
        // lazy owner, so every getValue works against one ViewModelStore.
        clock3ViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock3ViewModel.class), new ViewModelStoreProducer(owner, 6),
                new DefaultFactoryProvider(this, owner, 6), new ExtrasProducer(owner, 6));
    }

    /**
     * super.onCreate runs first. If the delegate has not been read yet, getValue creates the view
     * model here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((Clock3ViewModel) clock3ViewModel$delegate.getValue()).start();
    }

    /**
     * The delegate returns its cached instance, so this stop pairs with the start made in
     * onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Clock3ViewModel) clock3ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock3ViewModel viewModel = (Clock3ViewModel) clock3ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 12);
        ConsumerObserver observer = new ConsumerObserver(11, callback);
        // The lifecycle owner is the fragment itself, not its view, so observation follows the
        // fragment's lifecycle rather than the view's.
        viewModel.state.observe(this, observer);
    }

    /**
     * No view setup is needed; updates come only through the observer.
     */
    @Override
    public final void initViews() {}

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // Returns the inflated binding for the base class to hold.
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
