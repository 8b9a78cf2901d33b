/*
 * Wires the clock 3 page fragment into Hilt. generatedComponent builds one
 * FragmentComponentManager on demand, and ensureComponentContext builds one context wrapper on
 * first attach. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out
 * Hilt-aware contexts and factories. Either onAttach overload runs ensureComponentContext first
 * and then the one-time component fetch guarded by injected; only the Activity overload also
 * checks that a repeated attach comes from the same activity.
 */
package clock.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import ui.base.BindingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import clockscreens.Clock3ScreenInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Only Clock3Fragment may extend this class. C and D cast this to Clock3Fragment, so any other
 * subclass throws ClassCastException.
 */
public abstract class HiltClock3Fragment<B extends ViewBinding>
        extends BindingFragment<B>
        implements GeneratedComponentManager<Object> {

    /**
     * Kept across detach. It is what getContext returns and what a later onAttach(Activity) checks
     * the new activity against.
     */
    public ContextWrapper componentContext;
    /**
     * Hilt's FragmentGetContextFix flag, read when componentContext is built. When true,
     * getContext keeps returning componentContext after super.getContext() becomes null.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    /**
     * Null until the first generatedComponent call.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Never reset here, so the fetch runs for the first attach only, even across a detach and
     * re-attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // Passes on the first call, when no wrapper exists yet. It also passes when g_2.b of the
        // existing wrapper is this same activity. A second, different activity fails the check.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On a repeat attach to the same activity, this keeps the existing wrapper.
        ensureComponentContext();
        if (!injected) {
            // Set before the component is fetched, so C and D together run this block at most
            // once.
            injected = true;
            // One-time injection step; the component has nothing to inject into this fragment.
            Clock3ScreenInjector component = (Clock3ScreenInjector) generatedComponent();
            Clock3Fragment fragment = (Clock3Fragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the same-activity check and goes straight to wrapping and the
        // one-time fetch.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            Clock3ScreenInjector component = (Clock3ScreenInjector) generatedComponent();
            Clock3Fragment fragment = (Clock3Fragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh k_2 wrapper; unlike componentContext, it is not cached.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Built once and kept. A later change in super.p() does not replace it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The volatile field plus the lock ensure only one g_2 is built per fragment. Later
            // calls skip the lock.
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The component is not built here; the manager builds it in its own
                    // generatedComponent call.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass's default, which it uses for view models
        // Hilt does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attachment there is no context to wrap.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        // With contextInjected true, this is also reached after detach and returns the wrapper
        // kept from the earlier attach.
        ensureComponentContext();
        return componentContext;
    }
}
