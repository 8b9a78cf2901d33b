package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.a1_2;

import com.prilavex.nightanalogclock.viewmodels.Clock5ViewModel;

import callbacks.FragmentCallback;
import databinding.ClockFragmentBinding;
import observers.ConsumerObserver;
import providers.FragmentProvider;
import suppliers.ProviderSupplier;

/**
 * Shows Clock5ViewModel in the same ClockFragmentBinding layout that every clock fragment here
 * uses.
 */
public final class Clock5Fragment extends HiltClock5Fragment<ClockFragmentBinding> {
    public static final int STABILITY;
    public final a1_2 clock5ViewModel$delegate;

    static {
        STABILITY = 0;
    }

    public Clock5Fragment() {
        // View model resolved lazily, scoped to this fragment.
        FragmentProvider ownerProducer = new FragmentProvider(11, this);
        jc.c_2 owner = db.f_2.z(new ProviderSupplier(ownerProducer, 9));
        clock5ViewModel$delegate = db.f_2.l(this, tc.o_2.a(Clock5ViewModel.class), new ViewModelStoreProducer(owner, 8),
                new ExtrasProducer(owner, 8), new FactoryProducer(this, owner, 8));
    }

    @Override
    public final void E(Bundle bundle) {
        // Base setup runs first; the view model starts only after it.
        super.E(bundle);
        ((Clock5ViewModel) clock5ViewModel$delegate.getValue()).start();
    }

    @Override
    public final void G() {
        // Stops the view model that E started. Both calls go through the same delegate.
        H = true;
        ((Clock5ViewModel) clock5ViewModel$delegate.getValue()).stop();
    }

    @Override
    public final void initObservers() {
        Clock5ViewModel viewModel = (Clock5ViewModel) clock5ViewModel$delegate.getValue();
        FragmentCallback callback = new FragmentCallback(this, 14);
        ConsumerObserver observer = new ConsumerObserver(13, callback);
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
