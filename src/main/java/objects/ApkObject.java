/*
 * Parcelable record for one listed APK: timestamp, byte size, display text, and the selection and
 * date-group flags. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them: two longs, two booleans as bytes, then four strings. Any change to one must be mirrored in
 * the other.
 */
package objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkObject implements Parcelable {
    public long lastModified;
    public long size;
    public boolean selected;
    public boolean firstOfDate;
    public String fileName;
    public String filePath;
    public String sizeText;
    public String dateText;

    /**
     * selected and firstOfDate always start false; getFilesFromStorage sets firstOfDate after
     * sorting.
     */
    public ApkObject(long lastModified, String fileName, String filePath, long size, String sizeText, String dateText) {
        this.lastModified = lastModified;
        this.size = size;
        this.selected = false;
        this.firstOfDate = false;
        this.fileName = fileName;
        this.filePath = filePath;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }

    public ApkObject(Parcel in) {
        lastModified = in.readLong();
        size = in.readLong();
        selected = in.readByte() != 0;
        firstOfDate = in.readByte() != 0;
        fileName = in.readString();
        filePath = in.readString();
        sizeText = in.readString();
        dateText = in.readString();
    }

    public static final Creator<ApkObject> CREATOR = new Creator<ApkObject>() {
        @Override
        public ApkObject createFromParcel(Parcel in) {
            return new ApkObject(in);
        }

        @Override
        public ApkObject[] newArray(int size) {
            return new ApkObject[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastModified);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (firstOfDate ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(sizeText);
        dest.writeString(dateText);
    }
}
