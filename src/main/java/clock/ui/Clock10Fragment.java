/*
 * Runs another clock screen with the same lifecycle shape. A ViewModelLazy built in the
 * constructor creates its view model on the first getValue in onCreate, after which start is
 * called, and onDestroy calls stop on that cached instance. initObservers hands the view model's
 * state a callback observer bound to this fragment as lifecycle owner, and createBinding checks
 * the inflater for null before inflating the clock layout.
 */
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
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock10Fragment extends HiltClock10Fragment<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock10Fragment() {
      final FragmentProvider ownerProducer = new FragmentProvider(4, this);
      final Lazy ownerLazy = LazyKt.lazy(new ProviderSupplier(ownerProducer, 2));
      // The one ownerLazy is shared by the store, factory and extras producers. Index 1 sends
      // DefaultFactoryProvider to case 1, which resolves the factory exactly as case 0 does.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock10ViewModel.class), new ViewModelStoreProducer(ownerLazy, 1), new DefaultFactoryProvider(this, ownerLazy, 1), new ExtrasProducer(ownerLazy, 1));
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      ((Clock10ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ((Clock10ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void initObservers() {
      Clock10ViewModel clockViewModel = (Clock10ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 7);
      clockViewModel.state.observe(this, new ConsumerObserver(6, callback));
   }

   @Override
   public final void initViews() {
   }

   @Override
   public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return ClockFragmentBinding.inflate(inflater, container);
   }
}
