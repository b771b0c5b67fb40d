/*
 * Exposes the app's private preferences file, the one named after its package, for direct use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {

    public SharedPreferences prefs;

    public PrefsHolder(Context context){
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
