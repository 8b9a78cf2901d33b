/*
 * Base for fragments whose view comes from a subclass's binding. onCreateView stores what
 * createBinding returns and returns its root, onViewCreated calls initViews and then
 * initObservers, and onDestroyView drops the binding. Subclasses may therefore use binding only
 * between view creation and view destruction.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public abstract class BindingFragment<B extends ViewBinding> extends Fragment {

    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void initViews();
    public abstract void initObservers();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A null binding gives a fragment with no view, and then onViewCreated and its init calls
        // are not run.
        B viewBinding = (B) createBinding(inflater, container);
        this.binding = viewBinding;
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public final void onDestroyView() {
        // The base call first, then the binding is dropped.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        initViews();
        initObservers();
    }
}
