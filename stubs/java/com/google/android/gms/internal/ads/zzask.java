// Stand-in for the ads SDK's internal rewarded ad request parcel that wf reads; it carries nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzask implements Parcelable {
    public static final Parcelable.Creator<zzask> CREATOR = new Parcelable.Creator<zzask>() {
        @Override
        public zzask createFromParcel(Parcel in) {
            return new zzask();
        }

        @Override
        public zzask[] newArray(int size) {
            return new zzask[size];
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
