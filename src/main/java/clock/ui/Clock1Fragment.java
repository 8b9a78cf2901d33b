package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.a1_2;

import com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel;

import callbacks.FragmentCallback;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

/**
 * Shows Clock1ViewModel in the same ClockFragmentBinding layout that every clock fragment here
 * uses.
 */
public final class Clock1Fragment extends HiltClock1Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final a1_2 clock1ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock1Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(7, this);
        jc.c_2 owner = db.f_2.z(new ProviderSupplier(ownerProducer, 5));
        clock1ViewModel$delegate = db.f_2.l(this, tc.o_2.a(Clock1ViewModel.class), new ViewModelStoreProducer(owner, 4),
                new ExtrasProducer(owner, 4), new FactoryProducer(this, owner, 4));
    }

    @Override
    public final void E(Bundle bundle) {
        // Base setup runs first; the view model starts only after it.
        super.E(bundle);
        ((Clock1ViewModel) clock1ViewModel$delegate.getValue()).start();
    }

    @Override
    public final void G() {
        // Stops the view model that E started. Both calls go through the same delegate.
        H = true;
        ((Clock1ViewModel) clock1ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock1ViewModel viewModel = (Clock1ViewModel) clock1ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 10);
        ConsumerObserver observer = new ConsumerObserver(9, callback);
        // The fragment itself is passed as owner. initViews sets nothing up, so the view is driven
        // from this observer.
        viewModel.liveData.d(this, observer);
    }

    @Override
    public final void initViews() {}

    @Override
    public final k2.a_2 inflateBinding(LayoutInflater inflater, ViewGroup group) {
        return ClockFragmentBinding.inflate(inflater, group);
    }
}
