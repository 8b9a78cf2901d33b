/*
 * Creates a plain dialog whose only content is an indeterminate progress bar; dismissing it is
 * left to whoever showed it.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * An indeterminate progress spinner shown while a widget configuration screen is busy.
 */
public final class ProgressDialogFragment extends DialogFragment {

    public ProgressDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new dialog and a new bar are built each time the fragment creates its dialog,
        // including after it is recreated.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        return dialog;
    }
}
