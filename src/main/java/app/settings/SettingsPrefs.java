package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {

    public SharedPreferences prefs;

    public SettingsPrefs(Context context){
        // Same package-named file that SystemBarStyler reads for dark_mode, so key names must
        // match in both places.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    //Date on which the privacy policy was accepted
    public String getPolicyDateAccepted(){ return  prefs.getString("policy_date",""); }

    //Check if the app is in dark mode.
    public boolean isDarkModeEnabled() {
        return prefs.getBoolean("dark_mode", false);
    }

    //Check if compact mode enabled
    public boolean isCompactViewEnabled() {
        return prefs.getBoolean("compact_mode", false);
    }

    //Get Product Purchase
    public boolean isProductPurchase(){
        // Every getter here returns its default while the key has never been written.
        return prefs.getBoolean("purchase",false);
    }
}
