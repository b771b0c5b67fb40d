/*
 * Colors the activity's system bars. The status bar always uses the blue color resource. From
 * Android 8.1, the navigation bar follows the dark_mode flag in the package-named preferences, and
 * from 9 so does its divider, using the dark or light color resources the caller passes.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.appus.apkinstaller.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SystemBarStyler {
    public static void load(AppCompatActivity activity, int darkNavigationColor, int lightNavigationColor,
                            int darkDividerColor, int lightDividerColor){

        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.blue));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            boolean dark_mode = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                    .getBoolean("dark_mode", false);

            if (dark_mode) {

                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, darkNavigationColor));
                // Passing 0 replaces all system UI flags, clearing the light-navigation flag so
                // icons draw light on the dark bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.getWindow().setNavigationBarDividerColor(ContextCompat.getColor(activity, darkDividerColor));
                }

            } else {

                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, lightNavigationColor));
                // Replaces every other system UI flag with just the light-navigation one, which
                // draws dark icons on the light bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.getWindow().setNavigationBarDividerColor(ContextCompat.getColor(activity, lightDividerColor));
                }
            }
        }
    }
}
