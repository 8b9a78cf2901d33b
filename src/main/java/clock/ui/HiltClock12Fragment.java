/*
 * Adds Hilt wiring to a BindingFragment. generatedComponent builds one FragmentComponentManager
 * per fragment on first use. Both onAttach overloads create the wrapped context and run a one-time
 * attach step through that component, and the Activity overload also checks that the host activity
 * has not changed. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * view-model factory is Hilt's fragment factory layered over the default one.
 */
package clock.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import clockscreens.Clock12ScreenInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ui.base.BindingFragment;

/**
 * Base class for Clock12Fragment only, because onAttach casts this to Clock12Fragment. It builds
 * the component manager on first use, wraps the context and runs the attach step once.
 */
public abstract class HiltClock12Fragment<B extends ViewBinding> extends BindingFragment<B> implements GeneratedComponentManager<Object> {
   /**
    * Written only inside the lock in generatedComponent; volatile lets the unlocked first check
    * see a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Used only as the monitor for building componentManager.
    */
   public final Object componentLock = new Object();
   /**
    * Never reset, so the attach step runs at most once per fragment instance.
    */
   public boolean injected = false;
   /**
    * Made once by ensureContext from the base context and then kept; getContext returns it.
    */
   public FragmentContextWrapper injectedContext;
   /**
    * When true, getContext still returns the wrapper after the base context has gone null.
    */
   public boolean needsWrapper;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper context = this.injectedContext;
      boolean sameActivity;
      // Before any wrapper exists, every activity passes. Once a wrapper exists, the activity
      // found from it must be the one now attaching.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // If the check fails, checkState throws IllegalStateException with this message, before
      // ensureContext or the attach step runs.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      // injected stops the attach step from repeating, since both onAttach overloads reach it.
      if (!this.injected) {
         this.injected = true;
         // The cast throws ClassCastException if the component does not implement
         // Clock12ScreenInjector.
         Clock12ScreenInjector injector = (Clock12ScreenInjector)this.generatedComponent();
         Clock12Fragment fragment = (Clock12Fragment)this;
         // Nothing to inject; only checks that the component is there.
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Context context) {
      // This overload skips the activity check and goes straight to building the context and the
      // attach step.
      super.onAttach(context);
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         Clock12ScreenInjector injector = (Clock12ScreenInjector)this.generatedComponent();
         Clock12Fragment fragment = (Clock12Fragment)this;
         // Nothing to inject; only checks that the component is there.
         injector.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedState);
      // Each inflater is cloned around a new wrapper, so inflated views get a context tied to this
      // fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // The wrapper and needsWrapper are set once. Later changes to super.p() do not replace them.
      if (this.injectedContext == null) {
         Context context = super.getContext();
         this.injectedContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         // needsWrapper is read from the same base context that was just wrapped.
         this.needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking. The volatile field makes a manager built by another thread fully
      // visible, and the locked re-check stops two threads each building one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      // The manager is built once, but the component is fetched from it on every call.
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default factory from the superclass, so view models with no Hilt
      // binding can fall back to that default.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no base context and needsWrapper is false. Otherwise it
      // returns the wrapper, creating it if needed.
      if (super.getContext() == null && !this.needsWrapper) {
         return null;
      } else {
         this.ensureContext();
         return this.injectedContext;
      }
   }
}
