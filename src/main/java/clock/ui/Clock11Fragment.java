package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import callbacks.FragmentCallback;
import com.prilavex.nightanalogclock.viewmodels.Clock11ViewModel;
import databinding.ClockFragmentBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import k1.j1_2;

public final class Clock11Fragment extends HiltFragmentBase3<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock11Fragment() {
      // One ownerLazy feeds the store, creation-extras and factory providers, so all three read
      // the same owner.
      final j1_2 ownerProducer = new j1_2(5, this);
      final Lazy ownerLazy = db.f_2.z(new a1.d_2(ownerProducer, 3));
      // Index 2 here; DefaultFactoryProvider gives the same factory for every index. The view
      // model is created on first getValue(), not here.
      this.viewModel = db.f_2.l(this, Reflection.getOrCreateKotlinClass(Clock11ViewModel.class), new ViewModelStoreProvider(ownerLazy, 2), new CreationExtrasProvider(ownerLazy, 2), new DefaultFactoryProvider(this, ownerLazy, 2));
   }

   @Override
   public final void E(Bundle savedState) {
      // super.E runs before start(), so base-class setup finishes before the view model starts.
      super.E(savedState);
      ((Clock11ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void G() {
      // Pairs with the start() in E: each start is matched by a stop().
      this.H = true;
      ((Clock11ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void setupObservers() {
      Clock11ViewModel clockViewModel = (Clock11ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 8);
      clockViewModel.state.d(this, new ConsumerObserver(7, callback));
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
