package clock.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import ui.base.BindingFragment;

/**
 * Base class for Clock10Fragment only, because onAttach casts this to Clock10Fragment. It builds
 * the component manager on first use, wraps the context and runs the attach step once.
 */
public abstract class HiltFragmentBase2<B extends ViewBinding> extends BindingFragment<B> implements bb.b_2 {
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public FragmentContextWrapper injectedContext;
   public boolean needsWrapper;

   @Override
   public final void onAttach(Activity activity) {
      this.H = true;
      FragmentContextWrapper context = this.injectedContext;
      boolean sameActivity;
      // Before any wrapper exists, every activity passes. Once a wrapper exists, the activity
      // found from it must be the one now attaching.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      ud.o_2.b(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      // injected stops the attach step from repeating, since both onAttach overloads reach it.
      if (!this.injected) {
         this.injected = true;
         Clock10FragmentInjector injector = (Clock10FragmentInjector)this.c();
         Clock10Fragment fragment = (Clock10Fragment)this;
         // Nothing to inject; only checks that the component is there.
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         Clock10FragmentInjector injector = (Clock10FragmentInjector)this.c();
         Clock10Fragment fragment = (Clock10Fragment)this;
         // Nothing to inject; only checks that the component is there.
         injector.getClass();
      }

   }

   @Override
   public final LayoutInflater J(Bundle savedState) {
      LayoutInflater inflater = super.J(savedState);
      // Each inflater is cloned around a new wrapper, so inflated views get a context tied to this
      // fragment.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // The wrapper and needsWrapper are set once. Later changes to super.p() do not replace them.
      if (this.injectedContext == null) {
         Context context = super.p();
         this.injectedContext = new FragmentContextWrapper(context, this);
         this.needsWrapper = ud.o_2.s(super.p());
      }

   }

   @Override
   public final Object c() {
      // Double-checked locking. The volatile field makes a manager built by another thread fully
      // visible, and the locked re-check stops two threads each building one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.c();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ud.o_2.g(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context p() {
      // Returns null only when there is no base context and needsWrapper is false. Otherwise it
      // returns the wrapper, creating it if needed.
      if (super.p() == null && !this.needsWrapper) {
         return null;
      } else {
         this.ensureContext();
         return this.injectedContext;
      }
   }
}
