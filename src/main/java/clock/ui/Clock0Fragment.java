package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import callbacks.FragmentCallback;
import com.prilavex.nightanalogclock.viewmodels.Clock0ViewModel;
import databinding.ClockFragmentBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import k1.j1_2;

public final class Clock0Fragment extends HiltFragmentBase1<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock0Fragment() {
      // One ownerLazy feeds the store, creation-extras and factory providers, so all three read
      // the same owner.
      final j1_2 ownerProducer = new j1_2(3, this);
      final Lazy ownerLazy = db.f_2.z(new a1.d_2(ownerProducer, 1));
      // The view model is created on first getValue(), not here, because the fields it needs are
      // not ready during construction.
      this.viewModel = db.f_2.l(this, Reflection.getOrCreateKotlinClass(Clock0ViewModel.class), new ViewModelStoreProvider(ownerLazy, 0), new CreationExtrasProvider(ownerLazy, 0), new DefaultFactoryProvider(this, ownerLazy, 0));
   }

   @Override
   public final void E(Bundle savedState) {
      // super.E runs before start(), so base-class setup finishes before the view model starts.
      super.E(savedState);
      ((Clock0ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void G() {
      // Pairs with the start() in E: each start is matched by a stop().
      this.H = true;
      ((Clock0ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void setupObservers() {
      Clock0ViewModel clockViewModel = (Clock0ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 6);
      clockViewModel.state.d(this, new ConsumerObserver(5, callback));
   }

   @Override
   public final void setupViews() {
   }

   @Override
   public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      gb.b_2.n(inflater, "inflater");
      return ClockFragmentBinding.inflate(inflater, container);
   }
}
