/*
 * Rating prompt whose only action is vote(); the negative button has no listener and only
 * dismisses.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.appus.apkinstaller.R;

import app.util.FileUtils;

/**
 * Asks the user to rate the app. "Vote" stops the dialog for good ("dialogs" = true) and opens
 * the store page; "Later" only closes it.
 */
public class VoteDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.vote_title)
                .setMessage(R.string.vote_message)
                .setPositiveButton(R.string.vote, (dialog, which) -> vote())
                .setNegativeButton(R.string.later, null)
                .create();
    }

    public void vote() {
        Context context = requireActivity();
        // The flag is queued before rateApp runs, so it is kept even if opening the store fails.
        // MainActivityTest checks both the flag and the store intent after the tap.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("dialogs", true).apply();
        FileUtils.rateApp(context);
    }
}
