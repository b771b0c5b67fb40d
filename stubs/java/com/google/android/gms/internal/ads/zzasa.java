// Stand-in for the ads SDK's internal web app info parcel that wf reads; it carries nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzasa implements Parcelable {
    public static final Parcelable.Creator<zzasa> CREATOR = new Parcelable.Creator<zzasa>() {
        @Override
        public zzasa createFromParcel(Parcel in) {
            return new zzasa();
        }

        @Override
        public zzasa[] newArray(int size) {
            return new zzasa[size];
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
