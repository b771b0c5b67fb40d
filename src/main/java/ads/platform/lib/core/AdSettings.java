/*
 * Keeps the house ads' state in static fields that every caller in the process shares.
 * handleResponse turns the server's JSON array into a fresh list, drops installed ads and refills
 * the icon cache from Base64 kept in preferences. selectAd then hands the ads out in turn,
 * round-robin. serverUrl lets one system property redirect every request address.
 */
package ads.platform.lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lorvera.LorveRa;

import model.AdObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the house ads: the ads from the server, the pending close result, the
 * per-package themes and the icon cache.
 */
public class AdSettings {

    /**
     * handleResponse swaps this for a new list and never clears it in place; an empty list makes
     * selectAd return null.
     */
    public static List<AdObject> adList = new ArrayList<>();

    public static LorveRa.CallbackResponse callbackResponse;

    public static boolean resultReady;

    public static boolean shownResult;

    // The callback close() passes on; null keeps the registered one.
    public static LorveRa.CallbackResponse interstitialSource;

    public static boolean interstitialOpened;

    public static boolean noAdAvailable;

    public static boolean sendAnonymousData;

    /**
     * May stay null; getLastTheme treats a null map the same as a package with no theme.
     */
    public static HashMap<String, String> themeByPackage;

    /**
     * Keyed by an ad's iconPath. This class only adds entries, so icons from earlier answers stay
     * until a caller clears the map through getIconCache.
     */
    private static final Map<String, Bitmap> iconCache = new HashMap<>();

    /**
     * Index selectAd hands out next; selectAd keeps it below the list size, and each parsed answer
     * resets it to 0.
     */
    private static int nextAd;

    /**
     * With the system property lorvera.server set (a base address like http://127.0.0.1:8080),
     * the scheme://host:port part of the url is replaced with it.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("lorvera.server");
        if (server == null)
            return url;

        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }

    public static String getLastTheme(String packageName) {
        String theme = themeByPackage != null ? themeByPackage.get(packageName) : null;
        // A null map and an unknown package both give an empty string, never null.
        return theme != null ? theme : "";
    }

    public static Map<String, Bitmap> getIconCache() {
        return iconCache;
    }

    public static String getCacheDir(Context context) {
        // This base has no path, so with the property set the result is the property's value plus
        // /icons/.
        return serverUrl("https://ads.example:1337") + "/icons/";
    }

    public static int resolveColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * The server answers with a JSON array of ads. Ads already installed (stored as false by the
     * install tracking) are left out, and icons stored as Base64 are loaded into the cache.
     */
    public static void handleResponse(Context context, String countryCode, String packageName, String response) {
        try {
            // The package-named preferences file holds both the install flags, keyed by package
            // name, and the Base64 icons, keyed by icon path.
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            JSONArray ads = new JSONArray(response);
            List<AdObject> list = new ArrayList<>();

            for (int i = 0; i < ads.length(); i++) {
                AdObject ad = new AdObject(ads.getJSONObject(i));
                ad.userId = packageName;
                ad.countryCode = countryCode;

                // Default true keeps any ad the preferences know nothing about; only a stored
                // false skips it.
                if (!preferences.getBoolean(ad.packageName, true))
                    continue;

                String icon = preferences.getString(ad.iconPath, null);
                if (icon != null) {
                    byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Base64 that is not an image decodes to null, and that icon is simply not
                    // cached.
                    if (bitmap != null)
                        iconCache.put(ad.iconPath, bitmap);
                }

                list.add(ad);
            }

            // Assigned only after the whole array parsed, so a malformed answer keeps the old list
            // and position. The icons are already cached by the time the new list becomes visible.
            adList = list;
            nextAd = 0;
        }
        catch (JSONException e) {
            Log.e("AdSettings", "Bad ads response", e);
        }
    }

    /**
     * The next ad in turn, or null when there is none. A given ad marks the result as ready and
     * shown, so the close of its screen reports it once.
     */
    public static AdObject selectAd(Activity activity) {
        if (adList == null || adList.isEmpty())
            return null;

        // The modulo covers a list that shrank. For example, with two ads and nextAd at 1, a list
        // cut to one ad gives 1 % 1 = 0.
        AdObject ad = adList.get(nextAd % adList.size());
        nextAd = (nextAd + 1) % adList.size();
        resultReady = true;
        shownResult = true;
        return ad;
    }
}
