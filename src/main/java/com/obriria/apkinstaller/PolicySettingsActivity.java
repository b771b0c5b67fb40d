/*
 * Shows the app's policy screen. onCreate loads the layout, colors the status bar and, on newer
 * API levels, the navigation bar and its divider, and sets up a toolbar with an up arrow. It then
 * fills in the app name and package name, bolds the headings and makes the privacy entry open a
 * browser. Both the back key and the toolbar's up arrow close the screen.
 */
package com.obriria.apkinstaller;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.support.AppUtils;

import com.appus.apkinstaller.R;

public class PolicySettingsActivity extends AppCompatActivity {

    /**
     * Method Open Google Privacy Policy Web.
     */
    public void onPrivacyPolicyClick(View v) {

        // The catch takes any Throwable, so a device with no app able to open the link simply does
        // nothing on click.
        try {

            Intent intentWebBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy"));
            startActivity(intentWebBrowser);

        } catch (Throwable ex) {
            /*Nothing*/
        }
    }

    /**
     * Method launch at the create activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Everything, including super.onCreate, sits in one catch-all, so an exception at any step
        // silently skips every step after it.
        try {

            super.onCreate(savedInstanceState);

            // We load the design.
            setContentView(R.layout.activity_settings_policy);

            //status bar color
            getWindow().setStatusBarColor(AppUtils.getColor(PolicySettingsActivity.this, R.color.blue));

            //navigation bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                getWindow().setNavigationBarColor(AppUtils.getColor(PolicySettingsActivity.this, R.color.white));

            // The divider color needs API 28 (P), one level above the navigation bar color guard
            // (API 27, O_MR1).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                getWindow().setNavigationBarDividerColor(AppUtils.getColor(PolicySettingsActivity.this, R.color.dark_light));


            // Manage the toolbar.
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Only the toolbar is null-checked; the TextView lookups below are used without a
            // check.
            if (toolbar != null) {
                toolbar.setTitle(getString(R.string.policy_title_01));
                toolbar.setTitleTextColor(AppUtils.getColor(this, R.color.white));
                toolbar.setBackgroundColor(AppUtils.getColor(this, R.color.blue));
                // The up-arrow flag below is set on the action bar that this call installs from
                // the toolbar.
                setSupportActionBar(toolbar);

                // We show the back button.
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // Set after setDisplayHomeAsUpEnabled so the custom drawable replaces the default
                // up indicator that call installs.
                toolbar.setNavigationIcon(R.drawable.ic_back);

            }

            // App title.
            TextView tvAboutAppTitle = findViewById(R.id.tvAppTitle);
            tvAboutAppTitle.setText(getString(R.string.app_name));

            //  Package name.
            TextView tvAppPackage = findViewById(R.id.tvAppPackage);
            tvAppPackage.setText(getPackageName());


            // Click Privacy Policy Google.
            TextView tvGooglePrivacyPolicy = findViewById(R.id.tvGooglePrivacyPolicy);
            tvGooglePrivacyPolicy.setTypeface(null, Typeface.BOLD);
            // The method reference fits View.OnClickListener because onPrivacyPolicyClick takes a
            // single View.
            tvGooglePrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);


            // These seven headings are only styled here; their text comes from the layout.
            TextView txtP01 = findViewById(R.id.tvP01);
            TextView txtP02 = findViewById(R.id.tvP02);
            TextView txtP03 = findViewById(R.id.tvP03);
            TextView txtP04 = findViewById(R.id.tvP04);
            TextView txtP05 = findViewById(R.id.tvP05);
            TextView txtP06 = findViewById(R.id.tvP06);
            TextView txtP07 = findViewById(R.id.tvP07);

            txtP01.setTypeface(null, Typeface.BOLD);
            txtP02.setTypeface(null, Typeface.BOLD);
            txtP03.setTypeface(null, Typeface.BOLD);
            txtP04.setTypeface(null, Typeface.BOLD);
            txtP05.setTypeface(null, Typeface.BOLD);
            txtP06.setTypeface(null, Typeface.BOLD);
            txtP07.setTypeface(null, Typeface.BOLD);


        } catch (Throwable ignored) {
            /*Nothing*/
        }
    }

    /**
     * When pressing the back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * When the back button is pressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow is delivered as android.R.id.home, and it closes the screen
            // just like the back key.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
