/*
 * Shows APK files found on storage in a RecyclerView, with per-file actions and a multi-select
 * mode. The constructor and refreshData read the compact and dark-mode preferences, then
 * FileLoader scans storage on a worker thread and posts the result to the main thread. There,
 * publishResults replaces apkList only when its contents changed. Selection mode is whether the
 * activity's action-bar layout is visible, and most methods test it before acting. The delete and
 * rename dialogs reach back to the adapter through MainActivity.adapter to change the list and the
 * files on disk.
 */
package app.apklist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appus.apkinstaller.R;
import com.obriria.apkinstaller.MainActivity;

import app.util.FileUtils;

import f.r.r;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import objects.ApkObject;

/**
 * Selection-mode views come from the hosting activity, not from the rows. actionBar is looked up
 * once in the constructor. If it is null, startSelection does nothing, so selection mode is never
 * entered and the menu button always opens the popup menu.
 */
public class ApkListAdapter extends RecyclerView.Adapter {
    private static final String           KEY_pref_compact_mode = "compact_mode";
    private static final String           KEY_pref_dark_mode = "dark_mode";
    /**
     * Backing list for every position-based call. This class assigns it only in the constructor
     * and afterwards changes it in place through publishResults, deleteApk and renameFile.
     */
    public List<ApkObject> apkList;
    public ProgressBar     progressBar;
    public AppCompatActivity context;

    /**
     * isLoading stops refreshData from starting a second scan while one is running, and only the
     * main-thread posts from FileLoader clear it. selectAll records which way the select-all
     * button last toggled. compactMode and darkMode are copies of the preferences, read in
     * refreshData and applied on every bind.
     */
    public boolean         isLoading, selectAll, compactMode, darkMode;
    public TextView actionBarTitle;
    public TextView actionBarSubtitle;
    /**
     * Assigned in startSelection. updateActionBar shows it only while 1 to 20 items are selected.
     */
    public ImageView shareButton;
    public LinearLayout    actionBar;

    public ApkListAdapter(@NonNull final AppCompatActivity context, final ProgressBar progressBar) {
        this.context     = context;
        this.progressBar = progressBar;
        apkList     = new ArrayList<>();
        isLoading   = false;
        selectAll   = false;
        // actionBar must be assigned before refreshData runs, because refreshData calls
        // closeActionMode, which reads it.
        actionBar = this.context.findViewById(R.id.llActionBar);
        refreshData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rv_apk, parent, false);
        return new ApkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ApkViewHolder apkViewHolder = (ApkViewHolder) holder;
        // A null list or context, or a negative position, leaves the recycled row showing whatever
        // it was last bound to.
        if(context == null || apkList == null || position < 0) return;
        final ApkObject apk = apkList.get(position);
        if(apk == null) return;
        // Only the first item of a date group carries firstOfDate, so the date header appears once
        // per group. deleteApk moves the flag to the next item when the first one is removed.
        if(apk.firstOfDate) {
            apkViewHolder.dateView.setText(getDateText(context, apk.lastModified));
            apkViewHolder.dateView.setVisibility(View.VISIBLE);
        } else {
            apkViewHolder.dateView.setVisibility(View.GONE);
        }
        // Outside selection mode the button shows a menu icon tinted for the theme. Inside it, the
        // button shows a checkbox that mirrors apk.selected. Entering or leaving the mode
        // therefore needs a full rebind, so the icons switch.
        if(actionBar != null && actionBar.getVisibility() == View.GONE) {
            if(darkMode) apkViewHolder.menuButton.setImageResource(R.drawable.ic_item_menu_blue);
            else apkViewHolder.menuButton.setImageResource(R.drawable.ic_item_menu_black);
        } else if(!apk.selected) apkViewHolder.menuButton.setImageResource(R.drawable.ic_item_unchecked);
        else apkViewHolder.menuButton.setImageResource(R.drawable.ic_item_checked);
        apkViewHolder.iconView.setImageResource(R.drawable.ic_apk_file_blue);
        apkViewHolder.versionView.setText(apk.sizeText);

        // An empty file name hides the name view instead of leaving a blank line in the row.
        if(!apk.fileName.isEmpty()) {
            apkViewHolder.nameView.setText(apk.fileName);
            apkViewHolder.nameView.setVisibility(View.VISIBLE);
        } else {
            apkViewHolder.nameView.setVisibility(View.GONE);
        }

        // In selection mode the menu button doubles as the row's checkbox. A tap toggles the row
        // using the position captured at bind time, instead of opening the menu.
        apkViewHolder.menuButton.setOnClickListener(v -> {
            if(actionBar != null && actionBar.getVisibility() == View.VISIBLE) {
                toggleSelection(apk, position);
                return;
            }
            if (context == null) return;
            // A new popup is built for each tap, and each menu id maps to one single-file action.
            // Unknown ids return false so the menu leaves them unhandled.
            final PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_file_info: {
                        FileUtils.goToApkFileInfo(context, apk);
                        return true;
                    }
                    case R.id.action_install: {
                        installApk(apk);
                        return true;
                    }
                    case R.id.action_select: {
                        startSelection(apk);
                        return true;
                    }
                    case R.id.action_share_file: {
                        shareApk(apk);
                        return true;
                    }
                    case R.id.action_rename: {
                        showRenameDialog(apk);
                        return true;
                    }
                    case R.id.action_delete: {
                        showDeleteDialog(apk);
                        return true;
                    }
                    default:
                        return false;
                }
            });
            popupMenu.getMenuInflater().inflate(R.menu.menu_apk_item, popupMenu.getMenu());
            popupMenu.show();
        });

        // A plain tap installs the file. In selection mode the tap toggles selection instead. A
        // long press always calls startSelection, which selects the row rather than toggling it.
        apkViewHolder.itemView.setOnClickListener(v -> {
            if(actionBar != null && actionBar.getVisibility() == View.VISIBLE) toggleSelection(apk, position);
            else installApk(apk);
        });
        apkViewHolder.itemView.setOnLongClickListener(v -> {
            startSelection(apk);
            return true;
        });

        // Colours and sizes are set on every bind because holders are recycled. A row rebound
        // after refreshData reads new preferences takes the current theme instead of keeping the
        // old one.
        if(darkMode) {
            apkViewHolder.dateView.setTextColor(ContextCompat.getColor(context, R.color.white));
            apkViewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            apkViewHolder.separatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.black_item));
        } else {
            apkViewHolder.dateView.setTextColor(ContextCompat.getColor(context, R.color.black));
            apkViewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black));
            apkViewHolder.separatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_white));
        }
        // Compact mode uses 12/13/12 sp for date, name and size. Normal mode uses 13/15/14 sp.
        if(compactMode) {
            apkViewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            apkViewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            apkViewHolder.versionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
        } else {
            apkViewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            apkViewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
            apkViewHolder.versionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count. The selection loops below use it as their bound.
        return apkList == null ? 0 : apkList.size();
    }

    /**
     * The first call, while the bar is hidden, wires the close, share, delete and select-all
     * buttons and shows the bar. The second block then also runs, because the bar is now visible.
     * It marks the item, refreshes the counts and redraws every row so the checkboxes appear.
     */
    public final void startSelection(final ApkObject apk) {
        if(actionBar != null && actionBar.getVisibility() == View.GONE) {
            actionBarTitle = this.context.findViewById(R.id.tvActionBarTitle);
            actionBarSubtitle = this.context.findViewById(R.id.tvActionBarSubtitle);
            selectAll = false;
            actionBar.setVisibility(View.VISIBLE);
            final ImageView closeButton = this.context.findViewById(R.id.ivClose);
            closeButton.setOnClickListener(v -> closeActionMode());
            shareButton = this.context.findViewById(R.id.ivActionShare);
            shareButton.setOnClickListener(this::shareSelected);
            final ImageView deleteButton = this.context.findViewById(R.id.ivActionDelete);
            // Passing null tells the dialog there is no single item. Because the bar is visible,
            // the dialog receives action_bar_open as true and deletes every selected item.
            deleteButton.setOnClickListener(v -> showDeleteDialog(null));
            final ImageView selectButton = this.context.findViewById(R.id.ivActionSelect);
            selectButton.setOnClickListener(this::toggleSelectAll);
        }
        if(actionBar != null && actionBar.getVisibility() == View.VISIBLE) {
            apk.selected = true;
            updateActionBar(getSelectedCount());
            notifyDataSetChanged();
        }
    }

    /**
     * The first press marks every item and updates the title and size. The second press calls
     * clearSelection, which also closes selection mode. This listener is attached only in
     * startSelection, so actionBarTitle and actionBarSubtitle have already been looked up when it
     * runs.
     */
    public void toggleSelectAll(View v) {
        if(!selectAll) {
            selectAll = true;
            if(apkList != null) {
                for(int i = 0; i < getItemCount(); i++) {
                    if(!apkList.get(i).selected) apkList.get(i).selected = true;
                }
                notifyDataSetChanged();
            }
            updateActionBar(getSelectedCount());
        } else {
            clearSelection();
            selectAll = false;
        }
        final String title = getSelectedCount() + " " + context.getString(R.string.selected);
        actionBarTitle.setText(title);
        actionBarSubtitle.setText(getSelectedSizeText());
    }

    /**
     * Each selected file gets a content URI from FileProvider under the authority
     * "<package>.provider". A throw stops the loop, but URIs collected before it are still shared.
     * Selection mode is closed in every case.
     */
    public void shareSelected(final View view) {
        if(apkList != null) {
            final ArrayList<Uri> uris = new ArrayList<>();
            try {
                for(ApkObject apk : apkList) {
                    if(apk.selected) {
                        final File           file = new File(apk.filePath);
                        final Uri            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        if (uri != null) uris.add(uri);
                    }
                }
            } catch (final Throwable ignored) {}
            if (uris.size() > 0) FileUtils.shareFilesVia(context, uris);
        }
        closeActionMode();
    }

    /**
     * The bar is hidden before clearSelection runs. clearSelection calls back into
     * closeActionMode, which then sees GONE and returns. If the two steps were swapped, the two
     * methods would call each other without end.
     */
    public void closeActionMode() {
        if(actionBar != null && actionBar.getVisibility() == View.VISIBLE) {
            actionBar.setVisibility(View.GONE);
            clearSelection();
        }
    }

    /**
     * Clearing always ends selection mode as well, through the closeActionMode call at the end.
     */
    public final void clearSelection() {
        if(apkList != null) {
            for(int i = 0; i < getItemCount(); i++) {
                if(apkList.get(i).selected) apkList.get(i).selected = false;
            }
            notifyDataSetChanged();
        }
        closeActionMode();
    }

    public final int getSelectedCount() {
        int count = 0;
        if(apkList != null) {
            for(ApkObject apk : apkList) {
                if(apk.selected) count++;
            }
        }
        return count;
    }

    /**
     * Adds the byte sizes of selected items before formatting. For example, selected sizes of
     * 1,000,000 and 500,000 pass 1,500,000 to FileUtils.fileSizeToMb.
     */
    public final String getSelectedSizeText() {
        long size = 0;
        if(apkList != null) {
            for(ApkObject apk : apkList) {
                if(apk.selected) size += apk.size;
            }
        }
        return FileUtils.fileSizeToMb(size);
    }

    /**
     * apk is null for a bulk delete. The action_bar_open flag, not apk, decides whether the dialog
     * deletes one item or all selected ones. Any throw while building or showing the dialog is
     * swallowed, so the tap then does nothing.
     */
    public final void showDeleteDialog(final ApkObject apk) {
        try {
            Bundle arguments = new Bundle();
            arguments.putParcelable("apk_object", apk);
            final boolean openActionBar = actionBar != null && this.actionBar.getVisibility() == View.VISIBLE;
            arguments.putBoolean("action_bar_open", openActionBar);
            DeleteDialog deleteDialog = new DeleteDialog();
            deleteDialog.setArguments(arguments);
            deleteDialog.show(context.getSupportFragmentManager(), "");
        } catch (final Throwable e) { }
    }

    /**
     * The file reaches the dialog as a parcelable argument. A null context or apk shows nothing.
     */
    public final void showRenameDialog(final ApkObject apk) {
        try {
            if(context == null || apk == null) return;
            final Bundle arguments = new Bundle();
            arguments.putParcelable("apk_object", apk);
            RenameDialog renameDialog = new RenameDialog();
            renameDialog.setArguments(arguments);
            renameDialog.show(context.getSupportFragmentManager(), "");
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Flips one item, redraws only its row, then refreshes the title and size. When the count
     * drops to zero, selection mode closes. For example, with one item selected, tapping it gives
     * 0, and closeActionMode hides the bar.
     */
    public final void toggleSelection(final ApkObject apk, final int position) {
        apk.selected = !apk.selected;
        notifyItemRangeChanged(position, 1);
        final int countSelection = getSelectedCount();
        updateActionBar(countSelection);
        if(countSelection == 0) closeActionMode();
    }

    /**
     * Has no effect while the bar is hidden. The share button appears only for 1 to 20 selected
     * items, so a count of 0 or 21 hides it.
     */
    public final void updateActionBar(final int selection) {
        if(actionBar != null && actionBar.getVisibility() == View.VISIBLE) {
            if(actionBarTitle != null) {
                String title = selection + " " + context.getString(R.string.selected);
                actionBarTitle.setText(title);
            }
            if(actionBarSubtitle != null) actionBarSubtitle.setText(getSelectedSizeText());
            if(shareButton != null) {
                if(selection >= 1 && selection <= 20) shareButton.setVisibility(View.VISIBLE);
                else shareButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The item is found with indexOf, so matching goes through ApkObject.equals. If the removed
     * item headed its date group, the next item takes firstOfDate so the header survives the
     * removal.
     */
    public final void deleteApk(final ApkObject apk) {
        if(this.apkList != null) {
            final int index = apkList.indexOf(apk);
            if (index > -1) {
                final int newIndex = index + 1;
                if (apkList.get(index).firstOfDate && newIndex < getItemCount()) {
                    apkList.get(newIndex).firstOfDate = true;
                    notifyItemChanged(newIndex);
                }
                final String path = apkList.get(index).filePath;
                if (path != null && !path.isEmpty()) {
                    // The file is deleted on a fresh single-thread executor. shutdown lets the
                    // queued delete finish, after which the thread ends. The list entry is removed
                    // at once, without waiting for the delete or checking its result.
                    final ExecutorService deleter = Executors.newSingleThreadExecutor();
                    deleter.execute(() -> {
                        try {
                            File file = new File(path);
                            file.delete();
                        } catch (final Throwable ignored) { }
                    });
                    deleter.shutdown();
                }
                apkList.remove(index);
                notifyItemRangeRemoved(index, 1);
            }
        }
    }

    /**
     * Compares calendar year and day-of-year with today, then with a copy moved back one day.
     * Checking the year as well makes 31 December count as yesterday on 1 January. Other dates use
     * the default locale's medium format. Any throw returns the empty string.
     */
    @NonNull
    private String getDateText(final Context context, final long timeInMillis) {
        String result = "";
        try {
            final Calendar calendarApk = Calendar.getInstance();
            calendarApk.setTimeInMillis(timeInMillis);
            final Calendar calendarToday = Calendar.getInstance();
            final Calendar calendarYesterday = Calendar.getInstance();
            calendarYesterday.add(Calendar.DAY_OF_YEAR, -1);
            if(calendarToday.get(Calendar.YEAR) == calendarApk.get(Calendar.YEAR)
                    && calendarToday.get(Calendar.DAY_OF_YEAR) == calendarApk.get(Calendar.DAY_OF_YEAR)) {
                result = context.getString(R.string.today);
            } else if(calendarYesterday.get(Calendar.YEAR) == calendarApk.get(Calendar.YEAR)
                    && calendarYesterday.get(Calendar.DAY_OF_YEAR) == calendarApk.get(Calendar.DAY_OF_YEAR)) {
                result = context.getString(R.string.yesterday);
            } else {
                result = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeInMillis));
            }
        } catch (final Throwable ignored) {
        }
        return result;
    }

    public final void installApk(final ApkObject apk) {
        final Uri  uri;
        final String fileToInstall = apk.filePath;
        if (context == null) return;
        try {
            final String      mimeType          = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            Intent            intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileToInstall));
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            } else {
                uri = Uri.fromFile(new File(fileToInstall));
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            }
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * FileUtils.shareFilesVia is called even when the URI could not be built and the list is
     * empty.
     */
    public final void shareApk(final ApkObject apk) {
        if(apk == null) return;
        final ArrayList<Uri> uris = new ArrayList<>();
        try {
            final File           file = new File(apk.filePath);
            final Uri            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            if (uri != null) uris.add(uri);
        } catch (final Throwable ignored) {}
        FileUtils.shareFilesVia(context, uris);
    }

    /**
     * Rereads the preferences and closes selection mode before rescanning, so no stale selection
     * outlives the reload. The progress bar shows only when the list is empty, so a refresh of a
     * list already on screen stays silent. Each call creates a FileLoader, but its executor runs a
     * scan only when none is in progress.
     */
    public void refreshData() {
        final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        compactMode = preferences.getBoolean(KEY_pref_compact_mode, false);
        darkMode = preferences.getBoolean(KEY_pref_dark_mode, false);
        closeActionMode();
        FileLoader fileLoader = new FileLoader();
        if(!isLoading) {
            isLoading = true;
            if(getItemCount() <= 0) { if(progressBar != null) progressBar.setVisibility(View.VISIBLE); }
            fileLoader.loader.execute(fileLoader::loadFiles);
            fileLoader.loader.shutdown();
        }
    }

    /**
     * Runs one storage scan off the main thread. The Handler on the main looper posts results and
     * the isLoading reset back to the UI thread, so the list and views are only touched there.
     */
    public class FileLoader {
        public final Handler  handler;
        public final ExecutorService loader;

        FileLoader() {
            handler = new Handler(Looper.getMainLooper());
            loader  = Executors.newSingleThreadExecutor();
        }

        public final void loadFiles() {
            try {
                if(context == null) return;
                // The scan runs on the loader thread, and only the finished list crosses to the
                // main thread.
                final List<ApkObject> apkListResult = FileUtils.getFilesFromStorage(context);
                handler.post(() -> publishResults(apkListResult));
            } catch (final Throwable ignored) {
                // A failed scan keeps the list, but still ends the load so later refreshes run.
                handler.post(() -> {
                    if(progressBar != null) progressBar.setVisibility(View.GONE);
                    isLoading = false;
                });
            }
        }

        /**
         * Hides the progress bar, then compares lists that ignore order. For example, old [A, B]
         * and new [B, A] count as the same and nothing is redrawn. Old [A, B] and new [A, C]
         * differ, because B is not found.
         */
        public final void publishResults(final List<ApkObject> apkListResult) {
            if(progressBar != null) progressBar.setVisibility(View.GONE);
            final int size             = apkListResult.size();
            // The lists are the same only when they have one size and every old item is found
            // in the new one.
            boolean   listAreTheSame = size == apkList.size();
            for (int i = 0; i < apkList.size() && listAreTheSame; i++) {
                listAreTheSame = false;
                for (int j = 0; j < size && !listAreTheSame; j++) {
                    if (apkListResult.get(j).equals(apkList.get(i))) {
                        listAreTheSame = true;
                    }
                }
            }
            // Contents are swapped in place, so apkList stays the same instance. A full redraw
            // follows, and isLoading is cleared afterwards so a later refreshData can scan again.
            if(!listAreTheSame) {
                if(apkList != null) {
                    apkList.clear();
                    apkList.addAll(apkListResult);
                    notifyDataSetChanged();
                }
            }
            isLoading = false;
        }
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding does not search
     * the layout again.
     */
    public static class ApkViewHolder extends RecyclerView.ViewHolder {
        public TextView  dateView;
        public ImageView iconView;
        public TextView  nameView;
        public TextView  versionView;
        public ImageView menuButton;
        public LinearLayout separatorView;

        ApkViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDate);
            iconView = itemView.findViewById(R.id.ivApkIcon);
            nameView = itemView.findViewById(R.id.tvName);
            versionView = itemView.findViewById(R.id.tvVersion);
            menuButton = itemView.findViewById(R.id.ivPopUpMenu);
            separatorView = itemView.findViewById(R.id.llSeparator);
        }
    }

    /**
     * Confirms deletion of one file or of every selected file. The choice is read from the
     * action_bar_open argument into deleteMultiple.
     */
    public static class DeleteDialog extends DialogFragment {
        public boolean deleteMultiple;

        public DeleteDialog() {
            deleteMultiple = false;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // If inflation fails, the dialog is dismissed and the default dialog from the
            // superclass is returned instead.
            if(this.getActivity() != null) {
                View view = null;

                try {
                    ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
                    view = this.getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_delete, viewGroup, false);
                } catch (final Throwable throwable) {
                    try {
                        dismiss();
                    } catch (final Throwable ignored) {
                    }
                }
                if (view != null) {
                    final TextView tvDeleteFiles = view.findViewById(R.id.tvDeleteFiles);
                    if (this.getArguments() != null) {
                        deleteMultiple = this.getArguments().getBoolean("action_bar_open");
                        tvDeleteFiles.setText(getString(deleteMultiple ? R.string.delete_files : R.string.delete));
                    }
                    final Button  btnOk     = view.findViewById(R.id.btnOk);
                    final Button  btnCancel = view.findViewById(R.id.btnCancel);
                    btnOk.setOnClickListener(this::onConfirmDelete);
                    btnCancel.setOnClickListener(this::onCancelDelete);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                    builder.setView(view);
                    try {
                        // The dialog is shown from the builder and given its background and a
                        // fixed width. If show throws, create builds the same dialog without
                        // showing it, and that one is returned instead.
                        Dialog dialog = builder.show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_bg_white));
                            dialog.getWindow().setLayout(r.dpToPx(330), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        return dialog;
                    } catch (final Throwable throwable) {
                        Dialog dialog = builder.create();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_bg_white));
                            dialog.getWindow().setLayout(r.dpToPx(330), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        return dialog;
                    }
                }
            }
            return super.onCreateDialog(savedInstanceState);
        }

        /**
         * Bulk deletion walks from the last index down, so each removal only shifts items already
         * visited. For example, with 5 items and 1 and 3 selected, index 3 goes first and index 1
         * is still in place. After the deletes, selection mode closes 500 ms later through a
         * Handler on the current thread's looper.
         */
        public void onConfirmDelete(View v) {
            final ApkListAdapter recyclerViewAdapter = MainActivity.adapter;
            if(recyclerViewAdapter != null) {
                if(deleteMultiple) {
                    for(int i = (recyclerViewAdapter.getItemCount() - 1); i >= 0; i--) {
                        if(recyclerViewAdapter.apkList.get(i).selected) recyclerViewAdapter.deleteApk(recyclerViewAdapter.apkList.get(i));
                    }
                    new Handler().postDelayed(recyclerViewAdapter::closeActionMode, 500);
                } else {
                    if(this.getArguments() != null) {
                        final ApkObject apk = this.getArguments().getParcelable("apk_object");
                        MainActivity.adapter.deleteApk(apk);
                    }
                }
            }
            try {
                dismiss();
            } catch (final Throwable ignored) {
            }
        }

        public void onCancelDelete(View v) {
            try {
                dismiss();
            } catch (final Throwable ignored) {
            }
        }
    }

    /**
     * Lets the user rename one file. The file arrives as the apk_object argument, and the new name
     * is validated with FileUtils checks as it is typed.
     */
    public static class RenameDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            if(this.getActivity() != null) {
                View view = null;
                try {
                    ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
                    view = this.getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_edit, viewGroup, false);
                } catch (final Throwable throwable) {
                    dismissDialog();
                }
                if (view != null) {
                    if(this.getArguments() != null){
                        final ApkObject apk = this.getArguments().getParcelable("apk_object");
                        if(apk != null) {
                            final TextView tvInfo = view.findViewById(R.id.tvInfo);
                            final EditText etRename = view.findViewById(R.id.etRename);
                            // The editor is filled and validated only when the file name has an
                            // extension. The initial selection runs from 0 to the last dot, so
                            // "app.apk" selects "app" and keeps the extension out of the edit.
                            final String       fileExtension = FileUtils.getFileExtension(apk.fileName);

                            if (!fileExtension.isEmpty()) {
                                etRename.requestFocus();
                                etRename.setText(apk.fileName);
                                etRename.setSelection(0, etRename.getText().toString().lastIndexOf("."));
                                final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Forces the soft keyboard open so the pre-selected name can be
                                // typed over at once.
                                if (inputMethodManager != null) inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                etRename.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        final String text = etRename.getText().toString();
                                        // The extension check comes first and is skipped for empty
                                        // text. The name check comes next. The message clears only
                                        // when both pass.
                                        if (!text.isEmpty() && !FileUtils.isValidExtension(text, apk.fileName)) {
                                            tvInfo.setText(RenameDialog.this.getString(R.string.invalid_ext));
                                        } else if (!FileUtils.isValidName(text)) {
                                            tvInfo.setText(RenameDialog.this.getString(R.string.invalid_name));
                                        } else {
                                            tvInfo.setText("");
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                            }
                            final Button btnOk = view.findViewById(R.id.btnOk);
                            btnOk.setOnClickListener(v -> confirmRename(etRename, fileExtension, apk, v));
                        }
                    }
                    final Button btnCancel = view.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(v -> dismissDialog());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                    builder.setView(view);
                    try {
                        Dialog dialog = builder.show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_bg_white));
                            dialog.getWindow().setLayout(r.dpToPx(330), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        return dialog;
                    } catch (final Throwable throwable) {
                        Dialog dialog = builder.create();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_bg_white));
                            dialog.getWindow().setLayout(r.dpToPx(330), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        return dialog;
                    }
                }
            }
            return super.onCreateDialog(savedInstanceState);
        }

        /**
         * Hides the keyboard through the activity window's soft-input mode before dismissing. Any
         * throw is swallowed.
         */
        public final void dismissDialog() {
            try {
                if(this.getActivity() != null) {
                    this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                dismiss();
            } catch (final Throwable ignored) {}
        }

        /**
         * When the original name has an extension, a typed name that fails either FileUtils check
         * skips the rename. The dialog closes afterwards in every case.
         */
        public void confirmRename(final EditText etRename,
                                  final String fileExtension,
                                  @NonNull final ApkObject apk,
                                  final View v) {
            final String newName = etRename.getText().toString();
            if((MainActivity.adapter == null || !fileExtension.isEmpty()) &&
                    (!FileUtils.isValidExtension(newName, apk.fileName) || !FileUtils.isValidName(newName))) {
            } else {
                MainActivity.adapter.renameFile(apk, newName);
            }
            dismissDialog();
        }
    }

    /**
     * Renames on disk first. The item's path and name are updated only after
     * FileUtils.renameFileStorage returns, so a throw there leaves the list entry as it was. An
     * empty new name returns at once.
     */
    private void renameFile(@NonNull final ApkObject apk, final String newName) {
        try {
            if(apk == null || newName.isEmpty()) return;
            final String newPath = FileUtils.renameFileStorage(apk.filePath, newName);
            final int index = apkList.indexOf(apk);
            if(index > -1) {
                // The same object is changed in place and written back at its index. Its row keeps
                // its position, and only that row is redrawn.
                apk.filePath = newPath;
                apk.fileName = newName;
                apkList.set(index, apk);
                notifyItemChanged(index);
            }
        } catch (final Throwable ignored) {}
    }
}
