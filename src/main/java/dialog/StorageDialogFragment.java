/*
 * Two-button dialog whose answers go either to the permission system or to a stored flag. The
 * caller must pass its request code in the arguments.
 */
package dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.appus.apkinstaller.R;

/**
 * Explains the storage permission. "Allow" requests it with the "request_code" argument, whose
 * result MainActivity handles; "No" stops the dialog ("storage_message" = false).
 */
public class StorageDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.storage_title)
                .setMessage(R.string.storage_message)
                .setPositiveButton(R.string.allow, (dialog, which) -> allow())
                .setNegativeButton(R.string.no, (dialog, which) -> deny())
                .create();
    }

    public void allow() {
        // requireArguments throws when no arguments were set; a bundle without the key yields
        // request code 0.
        int requestCode = requireArguments().getInt("request_code");
        // Both storage permissions are asked for together. The dialog closes on the tap, and the
        // result arrives at the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(requireActivity(), new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public void deny() {
        Context context = requireActivity();
        // Only records the refusal and requests nothing; apply writes the value in the background.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("storage_message", false).apply();
    }
}
