// Stand-in for the ads SDK's internal rewarded video servlet properties parcel that wf reads; it carries nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzavt implements Parcelable {
    public static final Parcelable.Creator<zzavt> CREATOR = new Parcelable.Creator<zzavt>() {
        @Override
        public zzavt createFromParcel(Parcel in) {
            return new zzavt();
        }

        @Override
        public zzavt[] newArray(int size) {
            return new zzavt[size];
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
