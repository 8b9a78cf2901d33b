package clock.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import bb.b_2;
import k2.a_2;
import ui.base.BindingFragment;
import ud.o_2;
import za.g_2;
import za.k_2;

/**
 * Only Clock3Fragment may extend this class. C and D cast this to Clock3Fragment, so any other
 * subclass throws ClassCastException.
 */
public abstract class HiltBaseFragment1<B extends a_2>
        extends BindingFragment<B>
        implements b_2 {

    public k_2 componentContext;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public volatile g_2 componentManager;
    public boolean injected = false;

    @Override
    public final void C(Activity activity) {
        H = true;
        k_2 componentContextWrapper = componentContext;
        // Passes on the first call, when no wrapper exists yet. It also passes when g_2.b of the
        // existing wrapper is this same activity. A second, different activity fails the check.
        o_2.b(componentContextWrapper == null || g_2.b(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set before the component is fetched, so C and D together run this block at most
            // once.
            injected = true;
            // One-time injection step; the component has nothing to inject into this fragment.
            Clock3FragmentComponent component = (Clock3FragmentComponent) c();
            Clock3Fragment fragment = (Clock3Fragment) this;
            component.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            Clock3FragmentComponent component = (Clock3FragmentComponent) c();
            Clock3Fragment fragment = (Clock3Fragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        LayoutInflater cloned = super.J(savedInstanceState);
        // Each inflater gets a fresh k_2 wrapper; unlike componentContext, it is not cached.
        return cloned.cloneInContext(new k_2(cloned, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Built once and kept. A later change in super.p() does not replace it.
            componentContext = new k_2(super.p(), this);
            contextInjected = o_2.s(super.p());
        }
    }

    @Override
    public final Object c() {
        if (componentManager == null) {
            // The volatile field plus the lock ensure only one g_2 is built per fragment. Later
            // calls skip the lock.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final c1_2 e() {
        return o_2.g(this, super.e());
    }

    @Override
    public final Context p() {
        // Before attachment there is no context to wrap.
        if (super.p() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
