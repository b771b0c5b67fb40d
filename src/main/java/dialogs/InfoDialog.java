/*
 * Plain informational dialog shown over the interstitial, built from the library's own strings.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorvera.R;

/**
 * Tells the user what the interstitial is; closing it leaves the ad open.
 */
public class InfoDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.gap_info_title)
                .setMessage(R.string.gap_info_message)
                .setPositiveButton(R.string.gap_close, null)
                .create();
    }
}
