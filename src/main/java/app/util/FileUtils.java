/*
 * Helpers for the APK list and related screens: scanning directories for .apk files into ApkObject
 * lists, copying picked content URIs into the app's files dir, formatting sizes and dates, and
 * launching intents and dialogs. getFilesFromStorage drives the scan through findApkFiles, which
 * uses getFileExtension, fileSizeToMb and getFormatDate, then sorts the list and sets each entry's
 * firstOfDate flag. writeFileFromUri picks a target name and hands the copy to copyUriToFile,
 * which limits it to the files dir through isInsideDirectory. Many methods catch Throwable and
 * fall back to an empty value or to doing nothing, so their callers see no failure.
 */
package app.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.appus.apkinstaller.R;
import com.obriria.apkinstaller.ApkInfoActivity;
import com.obriria.apkinstaller.PolicySettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dialog.StorageDialogFragment;

import app.storage.StorageInfo;

import objects.ApkObject;

public class FileUtils {

    /**
     * Walks the tree depth-first, descending into each subdirectory as it is met, and appends to
     * the caller's list in place; a null from listFiles ends that branch.
     */
    public static void findApkFiles(Context context, File directory, List<ApkObject> apkFilesList) {
        File[] files = directory.listFiles();

        if (files != null){
            for (File file : files) {
                if (file.isDirectory()) {
                    findApkFiles(context, file, apkFilesList);
                } else if (file.isFile()) {

                    // The extension match ignores case, so app.APK qualifies; a name with no dot
                    // yields an empty extension and is skipped.
                    if (FileUtils.getFileExtension(file.getName()).equalsIgnoreCase("apk")) {

                        String fileName = file.getName();
                        boolean existFile = false;

                        // Deduplicates by file name alone, ignoring case and path, against every
                        // entry already in the list, so a second base.apk in another folder is
                        // dropped.
                        for (int i = 0; i < apkFilesList.size() && !existFile; i++) {
                            if (apkFilesList.get(i).fileName.equalsIgnoreCase(fileName)) {
                                existFile = true;
                            }
                        }

                        if (!existFile) {

                            // files are only added when the memory state is known and not low
                            boolean lowMem = true;
                            ActivityManager.MemoryInfo memoryInfo = null;

                            // lowMem starts true, so a null context or a missing activity service
                            // means no file is added; the memory state is queried again for each
                            // new candidate.
                            if (context != null) {
                                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                                if (activityManager != null) {
                                    memoryInfo = new ActivityManager.MemoryInfo();
                                    activityManager.getMemoryInfo(memoryInfo);
                                }
                            }

                            if (memoryInfo != null) {
                                lowMem = memoryInfo.lowMemory;
                            }

                            if (!lowMem) {
                                String dateText = FileUtils.getFormatDate(file.lastModified(), DateFormat.DEFAULT);
                                apkFilesList.add(new ApkObject(file.lastModified(), file.getName(), file.getAbsolutePath(),
                                        file.length(), fileSizeToMb(file.length()), dateText));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the app files dir, and below Android Q also shared storage when permitted, then sorts
     * the result. Below Q the context must be an AppCompatActivity, or the cast throws. A null context gives an
     * empty list.
     */
    public static List<ApkObject> getFilesFromStorage(Context context) {
        List<ApkObject> apkList = new ArrayList<>();
        List<String> dateOrdering = new ArrayList<>();

        if (context != null) {

            findApkFiles(context, context.getFilesDir(), apkList);
            // The shared storage root is scanned only below Android Q; from Q on, only the app's
            // own files dir is searched.
            if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                if (isWriteExternalStoragePermissionEnable((AppCompatActivity) context)) {
                    findApkFiles(context, Environment.getExternalStorageDirectory(), apkList);
                }
            }

            // Newest first: the comparator puts apk2 before apk1, so a later lastModified sorts
            // ahead.
            Collections.sort(apkList, (apk1, apk2) -> Long.compare(apk2.lastModified, apk1.lastModified));

            // After sorting, entries with the same formatted date sit next to each other, and only
            // the first of each run gets firstOfDate true; dates D2, D2, D1 give true, false,
            // true. Grouping uses the locale's date text, so different times on one day share a
            // group.
            for (int i = 0; i < apkList.size(); i++) {
                boolean first = false;
                boolean existDate = false;

                String textDate = FileUtils.getFormatDate(apkList.get(i).lastModified, DateFormat.DEFAULT);

                for (int j = 0; j < dateOrdering.size() && !existDate; j++) {
                    if (textDate.equalsIgnoreCase(dateOrdering.get(j))) {
                        existDate = true;
                    }
                }

                if (!existDate) {
                    dateOrdering.add(textDate);
                    first = true;
                }

                apkList.get(i).firstOfDate = first;
            }
        }

        return apkList;
    }

    /**
     * Returns false only on API M through P when both read and write are denied; one granted
     * permission is enough for true, and below M, from Q on, or when a check throws, the result is
     * true.
     */
    public static boolean isWriteExternalStoragePermissionEnable(AppCompatActivity activity) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                int readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (readPermission != PackageManager.PERMISSION_GRANTED && writePermission != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Throwable ignored) {
        }

        return true;
    }

    /**
     * length > 4 already excludes the empty string, so a name needs at least five characters:
     * abcde passes, a.ap fails. A null text throws.
     */
    public static boolean isValidName(String text) {
        return !text.isEmpty() && text.length() > 4;
    }

    /**
     * Returns the lowercased text after the last dot: archive.tar.GZ gives gz; file. , a name
     * without a dot, or a null path gives an empty string.
     */
    public static String getFileExtension(String mFilePath) {

        try {
            if (mFilePath.lastIndexOf(".") != -1) {
                return mFilePath.substring(mFilePath.lastIndexOf(".") + 1).toLowerCase();
            }

            return "";

        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The unit comes from floor(log1024(size)), and the value keeps up to two decimals: 1,300,000
     * bytes gives group 2 and 1.2398, shown as 1.24 Mb under a dot-decimal locale; 1 byte gives 1
     * B. A size of zero or less returns 0 with no unit.
     */
    public static String fileSizeToMb(long size) {

        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "Kb", "Mb", "Gb", "Tb"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Uses the same unit choice as fileSizeToMb, but rounds to one decimal and sits inside a
     * catch: 2,621,440 bytes gives 2.5 Mb, and any failure returns an empty string.
     */
    public static String formatBytes(long size) {

        try {

            if (size <= 0) {
                return "0";
            }

            final String[] units = new String[]{"B", "Kb", "Mb", "Gb", "Tb"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];

        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * dateFormat is one of the DateFormat style constants; the text follows the default locale, so
     * one timestamp can render differently across devices.
     */
    public static String getFormatDate(long timestamp, int dateFormat) {
        try {
            return DateFormat.getDateInstance(dateFormat).format(new Date(timestamp));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The ApkObject travels as a Parcelable extra under apk_object, so the receiving screen
     * depends on ApkObject's parcel layout. Nothing happens when either argument is null or no
     * activity resolves.
     */
    public static void goToApkFileInfo(AppCompatActivity activity, ApkObject apkObject) {
        if (activity != null && apkObject != null) {
            try {

                Intent intent = new Intent(activity, ApkInfoActivity.class);
                intent.putExtra("apk_object", apkObject);

                if(intent.resolveActivity(activity.getPackageManager()) != null){
                    activity.startActivity(intent);
                }

            } catch (Throwable ignored) {
            }
        }
    }

    public static void goToPrivacySetting(Context context) {
        try {

            Intent intent = new Intent(context, PolicySettingsActivity.class);
            if(intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(intent);
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Copies a picked document into the files dir unless the list already holds an entry with the
     * same name, ignoring case, and the same byte size. Name and size come from the provider's
     * OpenableColumns; a null fileList means nothing is copied on the normal path.
     */
    public static void writeFileFromUri(Context context, Uri uri, List<ApkObject> fileList, int addPrefix) {

        Cursor returnCursor = null;
        String fileName = "";
        long fileSize = 0;

        try {

            String[] projection = {OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME};
            returnCursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (returnCursor != null && returnCursor.moveToFirst()) {

                int sizeIndex = returnCursor.getColumnIndex(projection[0]);
                int nameIndex = returnCursor.getColumnIndex(projection[1]);

                fileSize = returnCursor.getLong(sizeIndex);
                fileName = returnCursor.getString(nameIndex);

                boolean same_name = false;

                if (fileList != null) {
                    for (int i = 0; i < fileList.size() && !same_name; i++) {
                        if (fileName.equalsIgnoreCase(fileList.get(i).fileName)) {
                            if (fileSize == fileList.get(i).size) {
                                same_name = true;
                            }
                        }
                    }

                    if (!same_name) {
                        copyUriToFile(context, uri, fileName);
                    }
                }
            }

        } catch (Throwable ignored) {

            // Any throw while querying or reading the cursor, such as comparing a null display
            // name against the list, switches to a generated name with no duplicate check:
            // addPrefix 3 gives 03, then the default-style date and the HH:mm:ss time, ending in
            // .apk.
            fileName = "";
            String prefix = String.valueOf(addPrefix);
            String timeFormat = "";

            try {
                long timestamp = System.currentTimeMillis();
                try {
                    timeFormat = (new SimpleDateFormat("HH:mm:ss", Locale.getDefault())).format(new Date(timestamp));
                } catch (Throwable ignored1) {
                }

                fileName = "0" + prefix + " " + FileUtils.getFormatDate(timestamp, DateFormat.DEFAULT)
                        + " " + timeFormat + "." + "apk";

            } catch (Throwable ignored1) {
            }

            if (!fileName.isEmpty()) {
                copyUriToFile(context, uri, fileName);
            }
        }

        // Runs after both the normal and the fallback paths, so the cursor is closed whichever way
        // the try ended.
        if (returnCursor != null) {
            returnCursor.close();
        }
    }

    /**
     * Writes the whole stream into the files dir under fileName, replacing any existing file of
     * that name; a name that resolves outside the files dir, such as ../x.apk, is refused before
     * the source is opened.
     */
    public static void copyUriToFile(Context context, Uri uri, String fileName) {

        try {
            File filesDir = context.getFilesDir();
            File outputFile = new File(filesDir, fileName);

            if (!isInsideDirectory(filesDir, outputFile)) {
                return;
            }

            ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

            if (fileDescriptor != null) {

                FileDescriptor fd = fileDescriptor.getFileDescriptor();
                InputStream inputStream = new FileInputStream(fd);

                OutputStream output = new FileOutputStream(outputFile);

                byte[] buffer = new byte[1024];
                int size = 0;
                // Copies in 1 KB chunks until read signals end of stream with -1.
                while ((size = inputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }

                output.flush();
                output.close();
                inputStream.close();
                fileDescriptor.close();
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, and appends a separator to
     * the base so that a sibling such as files2 does not count as inside files. A canonicalization
     * IOException propagates to copyUriToFile, whose catch absorbs it.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Compares the suffixes from each name's last dot, dot included and case ignored: new.APK
     * against old.apk is true; if either name has no dot, the result is false.
     */
    public static boolean isValidExtension(String fileName, String originalName) {

        int extensionDot = fileName.lastIndexOf(".");
        int extensionDefault = originalName.lastIndexOf(".");

        if (extensionDot != -1 && extensionDefault != -1) {

            String extensionNow = fileName.substring(extensionDot);
            String extensionApk = originalName.substring(extensionDefault);

            return extensionNow.equalsIgnoreCase(extensionApk);
        }

        return false;
    }

    /**
     * The result arrives under requestCode, and several files may be picked at
     * once.
     */
    public static void importFiles(AppCompatActivity activity, int requestCode) {
        try {

            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            activity.startActivityForResult(intent, requestCode);

        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows the storage explanation dialog only below Android Q, only while storage_message in the
     * package-named preferences is true (its default), and only when the system does not ask for a
     * permission rationale; below M the rationale check is skipped. requestCode reaches the dialog
     * in its arguments under request_code.
     */
    public static void showStorageDialog(AppCompatActivity activity, int requestCode) {
        try {

            boolean show_access = true;

            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                show_access = !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (show_access) {
                if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){

                    SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                    if (prefs.getBoolean("storage_message", true)) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("request_code", requestCode);

                        StorageDialogFragment storageFragment = new StorageDialogFragment();
                        storageFragment.setArguments(bundle);
                        storageFragment.show(activity.getSupportFragmentManager(), "");
                    }
                }
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Measures the data partition: total is block count times block size, and used is total minus
     * the blocks available to apps. With 4096-byte blocks, 1000 total and 250 available, this
     * gives 3.9 Mb total and 2.9 Mb used.
     */
    public static StorageInfo getStorageInfo() {

        StorageInfo storageInfo = new StorageInfo();
        File dataDirectory = Environment.getDataDirectory();

        StatFs stat = new StatFs(dataDirectory.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        long totalSpace = totalBlocks * blockSize;
        long usedSpace = totalSpace - availableBlocks * blockSize;

        storageInfo.totalSpace = formatBytes(totalSpace);
        storageInfo.usedSpace = formatBytes(usedSpace);

        return storageInfo;
    }

    /**
     * Opens this package's store details page, resolved only within the store app's package;
     * nothing happens when that app is absent or the context is null.
     */
    public static void rateApp(Context context) {

        if (context != null) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                intent.setPackage("com.android.vending");
                if(intent.resolveActivity(context.getPackageManager()) != null){
                    context.startActivity(intent);
                 }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Sends all URIs in one ACTION_SEND_MULTIPLE with a wildcard type and a read grant, so the
     * chosen app can open the content URIs; the chooser title comes from the action_share string.
     */
    public static void shareFilesVia(AppCompatActivity activity, ArrayList<Uri> contentUris) {

        try {

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris);
            intent.setType("*/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if(intent.resolveActivity(activity.getPackageManager()) != null){
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share)));
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Renames within the same parent directory and returns the target path without consulting
     * renameTo's result; a null filePath returns an empty string.
     */
    public static String renameFileStorage(String filePath, String newName) {

        if (filePath != null) {
            File from     = new File(filePath);
            File to       = new File(from.getParent() + File.separator + newName);
            from.renameTo(to);

            return to.getAbsolutePath();
        }

        return "";
    }
}
