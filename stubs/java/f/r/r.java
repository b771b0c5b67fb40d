// Stand-in for the app's shared helper class: the dp size helper, and the ads SDK's checks, logging, text and future helpers.
package f.r;

import android.content.res.Resources;
import android.util.Log;

import j.b.b.a.e.a.qm1;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class r {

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
}
