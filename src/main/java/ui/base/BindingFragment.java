package ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import k1.a0_2;

/**
 * Same binding lifecycle as the bottom-sheet base, without a listeners step.
 */
public abstract class BindingFragment<B extends ViewBinding> extends a0_2 {

    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void setupViews();
    public abstract void setupObservers();

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        B viewBinding = (B) createBinding(inflater, container);
        this.binding = viewBinding;
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public final void H() {
        // Sets the H flag directly instead of calling super.H, then drops the binding.
        this.H = true;
        binding = null;
    }

    @Override
    public final void O(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are set up before observers are attached.
        setupViews();
        setupObservers();
    }
}
