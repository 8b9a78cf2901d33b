/*
 * Shows a Clock2DigitalViewModel in the ClockFragmentBinding layout. A ViewModelLazy created in
 * the constructor holds the view model, which exists only once getValue is first called and is
 * reused after that. Lifecycle callbacks bracket its work, start in onCreate and stop in
 * onDestroy. initObservers forwards its state to a FragmentCallback wrapping this fragment.
 */
package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.prilavex.nightanalogclock.viewmodels.Clock2DigitalViewModel;

import callbacks.FragmentCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock2DigitalFragment extends HiltClock2DigitalFragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final ViewModelLazy clock2DigitalViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock2DigitalFragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(8, this);
        Lazy owner = LazyKt.lazy(new ProviderSupplier(ownerProducer, 6));
        // The three producers share one lazily resolved owner, so the view model is stored in, and
        // later found in, that owner's ViewModelStore.
        clock2DigitalViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock2DigitalViewModel.class),
                new ViewModelStoreProducer(owner, 5), new DefaultFactoryProvider(this, owner, 5),
                new ExtrasProducer(owner, 5));
    }

    /**
     * Runs after super.onCreate. The getValue here creates the view model if nothing has read the
     * delegate yet.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((Clock2DigitalViewModel) clock2DigitalViewModel$delegate.getValue()).start();
    }

    /**
     * Because the delegate caches its value, stop reaches the same instance that was started.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Clock2DigitalViewModel) clock2DigitalViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock2DigitalViewModel viewModel = (Clock2DigitalViewModel) clock2DigitalViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 11);
        ConsumerObserver observer = new ConsumerObserver(10, callback);
        // The owner is the fragment, not its view lifecycle, so delivery tracks the fragment's
        // lifecycle.
        viewModel.state.observe(this, observer);
    }

    /**
     * No view setup is needed.
     */
    @Override
    public final void initViews() {}

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // The layout is the same as in every other clock fragment; only the view model differs.
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
