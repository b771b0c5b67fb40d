// Stand-in for the ads SDK's internal remote composite tag parcel that wf reads; it carries nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzaue implements Parcelable {
    public static final Parcelable.Creator<zzaue> CREATOR = new Parcelable.Creator<zzaue>() {
        @Override
        public zzaue createFromParcel(Parcel in) {
            return new zzaue();
        }

        @Override
        public zzaue[] newArray(int size) {
            return new zzaue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
