/*
 * Drives a clock screen whose constructor prepares a ViewModelLazy without creating anything. The
 * first getValue in onCreate builds the view model and start follows, and onDestroy stops the same
 * instance. initObservers attaches a callback observer to the view model's state, using this
 * fragment as lifecycle owner, while createBinding fails fast on a null inflater and then inflates
 * the clock layout.
 */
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
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock11Fragment extends HiltClock11Fragment<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock11Fragment() {
      final FragmentProvider ownerProducer = new FragmentProvider(5, this);
      final Lazy ownerLazy = LazyKt.lazy(new ProviderSupplier(ownerProducer, 3));
      // All three producers read the same ownerLazy, so they agree on one owner. Index 2 routes
      // DefaultFactoryProvider to case 2, whose steps match every other case.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock11ViewModel.class), new ViewModelStoreProducer(ownerLazy, 2), new DefaultFactoryProvider(this, ownerLazy, 2), new ExtrasProducer(ownerLazy, 2));
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      ((Clock11ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ((Clock11ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void initObservers() {
      Clock11ViewModel clockViewModel = (Clock11ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 8);
      clockViewModel.state.observe(this, new ConsumerObserver(7, callback));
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
