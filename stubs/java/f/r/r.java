// Stand-in for the app's shared helper class: resource and size helpers, and the ads SDK's checks, logging, text, future and SafeParcel helpers.
package f.r;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import j.b.b.a.e.a.qm1;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class r {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static <T> T zza(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Splits text into its words at whitespace and punctuation; lowerCase also lower-cases them. */
    public static String[] zze(String text, boolean lowerCase) {
        if (lowerCase) {
            text = text.toLowerCase(Locale.US);
        }
        ArrayList<String> words = new ArrayList<>();
        for (String word : text.split("[\\s\\p{P}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words.toArray(new String[0]);
    }

    /** A future that is already done with the given value. */
    public static <V> qm1<V> zzaf(V value) {
        return new qm1<V>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean interrupt) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public V get() {
                return value;
            }

            @Override
            public V get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }

    public static int validateObjectHeader(Parcel in) {
        return SafeParcelReader.validateObjectHeader(in);
    }

    public static int readInt(Parcel in, int header) {
        return SafeParcelReader.readInt(in, header);
    }

    public static long readLong(Parcel in, int header) {
        return SafeParcelReader.readLong(in, header);
    }

    public static boolean readBoolean(Parcel in, int header) {
        return SafeParcelReader.readBoolean(in, header);
    }

    public static String createString(Parcel in, int header) {
        return SafeParcelReader.createString(in, header);
    }

    public static ArrayList<String> createStringList(Parcel in, int header) {
        return SafeParcelReader.createStringList(in, header);
    }

    public static Bundle createBundle(Parcel in, int header) {
        return SafeParcelReader.createBundle(in, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(in, header, creator);
    }

    public static void skipUnknownField(Parcel in, int header) {
        SafeParcelReader.skipUnknownField(in, header);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        SafeParcelReader.ensureAtEnd(in, end);
    }
}
