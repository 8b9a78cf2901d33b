/*
 * Shows a clock whose view model is created lazily and driven across the fragment's lifetime. The
 * constructor only wires producers into a ViewModelLazy. The first getValue, made in onCreate
 * after super.onCreate, builds the view model, which is then started, and onDestroy stops that
 * same cached instance. initObservers subscribes a callback to the view model's state with this
 * fragment as lifecycle owner, and createBinding inflates the clock layout after a null check on
 * the inflater.
 */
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
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import observers.ConsumerObserver;

import providers.FragmentProvider;
import suppliers.ProviderSupplier;

public final class Clock0Fragment extends HiltClock0Fragment<ClockFragmentBinding> {
   public static final int FRAGMENT_ID = 0;
   public final ViewModelLazy viewModel;

   public Clock0Fragment() {
      final FragmentProvider ownerProducer = new FragmentProvider(3, this);
      final Lazy ownerLazy = LazyKt.lazy(new ProviderSupplier(ownerProducer, 1));
      // One ownerLazy feeds the store, factory and extras producers, so all three resolve from the
      // same owner. Index 0 selects case 0 in DefaultFactoryProvider.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(Clock0ViewModel.class), new ViewModelStoreProducer(ownerLazy, 0), new DefaultFactoryProvider(this, ownerLazy, 0), new ExtrasProducer(ownerLazy, 0));
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      ((Clock0ViewModel)this.viewModel.getValue()).start();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ((Clock0ViewModel)this.viewModel.getValue()).stop();
   }

   @Override
   public final void initObservers() {
      Clock0ViewModel clockViewModel = (Clock0ViewModel)this.viewModel.getValue();
      FragmentCallback callback = new FragmentCallback(this, 6);
      clockViewModel.state.observe(this, new ConsumerObserver(5, callback));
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
