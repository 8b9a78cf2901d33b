package clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import callbacks.FragmentCallback;
import com.prilavex.nightanalogclock.viewmodels.Clock10ViewModel;
import databinding.ClockFragmentBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import k1.j1_2;

public final class Clock10Fragment extends HiltFragmentBase2<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock10Fragment() {
      // One ownerLazy feeds the store, creation-extras and factory providers, so all three read
      // the same owner.
      final j1_2 ownerProducer = new j1_2(4, this);
      final Lazy ownerLazy = db.f_2.z(new a1.d_2(ownerProducer, 2));
      // Index 1 here; DefaultFactoryProvider gives the same factory for every index. The view
      // model is created on first getValue(), not here.
      this.viewModel = db.f_2.l(this, Reflection.getOrCreateKotlinClass(Clock10ViewModel.class), new ViewModelStoreProvider(ownerLazy, 1), new CreationExtrasProvider(ownerLazy, 1), new DefaultFactoryProvider(this, ownerLazy, 1));
   }

   @Override
   public final void E(Bundle savedState) {
      // super.E runs before start(), so base-class setup finishes before the view model starts.
      super.E(savedState);
      ((Clock10ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void G() {
      // Pairs with the start() in E: each start is matched by a stop().
      this.H = true;
      ((Clock10ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void setupObservers() {
      Clock10ViewModel clockViewModel = (Clock10ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 7);
      clockViewModel.state.d(this, new ConsumerObserver(6, callback));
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
