package ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavex.nightanalogclock.R;

import kotlin.jvm.internal.Intrinsics;

import k1.s0_2;

import u5.h_2;
import u5.i_2;

/**
 * Bottom-sheet base. The binding exists only between the view-creating override and H, which sets
 * it back to null.
 */
public abstract class BindingBottomSheetFragment<B extends ViewBinding> extends i_2 {

    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void setupViews();
    public abstract void setupListeners();
    public abstract void setupObservers();

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        if (s0_2.I(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132017477");
        }
        // Assigned after super.E returns, so these style values are the ones left in place.
        this.e0 = 0;
        this.f0 = R.style.BottomSheetDialogTheme;
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // createBinding may return null, and then no root view is returned.
        B viewBinding = (B) createBinding(inflater, container);
        this.binding = viewBinding;
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public final void H() {
        super.H();
        binding = null;
    }

    @Override
    public final void O(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.l0;
        // When the shown dialog is an h_2, its behavior is created on demand if absent and set to
        // expanded, so the sheet opens fully.
        h_2 bottomSheetDialog = dialog instanceof h_2 ? (h_2) dialog : null;
        BottomSheetBehavior behavior = null;
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.h == null) {
                bottomSheetDialog.h();
            }
            behavior = bottomSheetDialog.h;
        }
        if (behavior != null) {
            behavior.I(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Setup always runs in this order: views, then listeners, then observers.
        setupViews();
        setupListeners();
        setupObservers();
    }
}
