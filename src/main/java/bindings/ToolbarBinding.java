/*
 * Keeps references to the toolbar layout's views. getRoot returns root, the outermost view, and
 * the constructor stores the four views it receives.
 */
package bindings;

import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** Views of the toolbar layout; the last constructor argument is an unused merge id. */
public final class ToolbarBinding implements ViewBinding {
    public final MaterialToolbar root;
    public final ImageButton btnMenu;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvTitle;

    public ToolbarBinding(MaterialToolbar root, ImageButton btnMenu, MaterialToolbar toolbar, MaterialTextView tvTitle, int id) {
        this.root = root;
        this.btnMenu = btnMenu;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    public MaterialToolbar getRoot() {
        return root;
    }
}
