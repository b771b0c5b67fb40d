/*
 * Carries one ad from the JSON answer through the rotation in AdSettings and, as a Parcelable,
 * through an Intent or Bundle. Every field is a String.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One house ad as the server describes it; the JSON keys are the field names.
 */
public class AdObject implements Parcelable {

    /**
     * AdSettings.handleResponse overwrites this with the requesting app's package, whatever the
     * JSON held.
     */
    public String userId;
    public String packageName;
    public String countryCode;
    public String type;
    public String iconPath;
    public String title;
    public String company;
    public String description;
    public String rating;
    public String downloads;
    public String theme;

    /**
     * optString yields an empty string for a missing key, so no field is null after this
     * constructor. The tests rely on those empty fields hiding their views.
     */
    public AdObject(JSONObject json) {
        userId = json.optString("userId");
        packageName = json.optString("packageName");
        countryCode = json.optString("countryCode");
        type = json.optString("type");
        iconPath = json.optString("iconPath");
        title = json.optString("title");
        company = json.optString("company");
        description = json.optString("description");
        rating = json.optString("rating");
        downloads = json.optString("downloads");
        theme = json.optString("theme");
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods.
     */
    protected AdObject(Parcel in) {
        userId = in.readString();
        packageName = in.readString();
        countryCode = in.readString();
        type = in.readString();
        iconPath = in.readString();
        title = in.readString();
        company = in.readString();
        description = in.readString();
        rating = in.readString();
        downloads = in.readString();
        theme = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(packageName);
        dest.writeString(countryCode);
        dest.writeString(type);
        dest.writeString(iconPath);
        dest.writeString(title);
        dest.writeString(company);
        dest.writeString(description);
        dest.writeString(rating);
        dest.writeString(downloads);
        dest.writeString(theme);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Parcelable requires this to rebuild single ads and arrays of ads from a Parcel.
     */
    public static final Creator<AdObject> CREATOR = new Creator<AdObject>() {
        @Override
        public AdObject createFromParcel(Parcel in) {
            return new AdObject(in);
        }

        @Override
        public AdObject[] newArray(int size) {
            return new AdObject[size];
        }
    };
}
