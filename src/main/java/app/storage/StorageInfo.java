/*
 * Holds formatted total and used storage text, empty until getStorageInfo fills it.
 */
package app.storage;

public class StorageInfo {

    public String totalSpace = "";
    public String usedSpace = "";
}
