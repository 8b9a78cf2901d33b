/*
 * Base for bottom-sheet dialogs whose content comes from a subclass's view binding. onCreate
 * applies BottomSheetDialogTheme before the dialog exists, and onCreateView asks createBinding for
 * the binding and returns its root. onViewCreated expands the sheet and then calls setupViews,
 * setupListeners and setupObservers in that order.
 */
package ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavex.nightanalogclock.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom-sheet base. The binding exists only between onCreateView and onDestroyView, which sets
 * it back to null.
 */
public abstract class BindingBottomSheetFragment<B extends ViewBinding> extends BottomSheetDialogFragment {

    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void setupViews();
    public abstract void setupListeners();
    public abstract void setupObservers();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created after it, so it runs in onCreate, before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // If createBinding returns null, no view is returned and the fragment has no view, so
        // onViewCreated and its setup calls do not run.
        B viewBinding = (B) createBinding(inflater, container);
        this.binding = viewBinding;
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getDialog is null when the fragment is not shown as a dialog. In that case no behavior
        // is changed and the setup calls still run.
        Dialog dialog = getDialog();
        // When the shown dialog is a BottomSheetDialog, its behavior is created on demand if absent and set to
        // expanded, so the sheet opens fully.
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        BottomSheetBehavior behavior = null;
        if (bottomSheetDialog != null) {
            behavior = bottomSheetDialog.getBehavior();
        }
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The sheet is already expanded and binding is set by the time the subclass hooks run.
        setupViews();
        setupListeners();
        setupObservers();
    }
}
