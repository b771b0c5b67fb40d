package com.obriria.apkinstaller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appus.apkinstaller.R;

import app.support.AppUtils;
import app.support.PurchaseListener;

import billing.BillingStateListener;

import j.a.a.a.d_2;

import java.text.DateFormat;
import java.util.Date;

import app.ads.AdsHelper;
import app.settings.SettingsPrefs;
import app.util.FileUtils;
import app.util.SystemBarStyler;

/**
 * Policy screen shown at launch. It forwards straight to MainActivity when the policy was already
 * accepted.
 */
public class PolicyActivity extends AppCompatActivity {

    //--------------------------------------------------------------------------------
    public void openPrivacyPolicy(View v) {

        try {

            //  Policy
            final Intent openUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy"));
            startActivity(openUri);
        }
        catch (Throwable ignored){}

    }

    //--------------------------------------------------------------------------------
    public void acceptPolicy(View v) {

        // Saves the acceptance flag and date, then opens the main screen.
        final SharedPreferences mSharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        //  ----- Updating the acceptance of the policies
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("policy_accepted", true);
        mEditor.apply();

        //  ----- Saving the date of acceptance of policies
        String formattedDate = "";
        // The date uses the medium style of the default locale. If formatting fails, an empty
        // string is stored.
        try {

            formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        }
        catch (Throwable ignored){}

        SharedPreferences.Editor mDateEditor = mSharedPreferences.edit();
        mDateEditor.putString("policy_date", formattedDate);
        mDateEditor.apply();

        openMainActivity();
    }

    /**
     * Sets up the shared views for the policy screen.
     */
    public void setupContent(SettingsPrefs mSettingsPrefs, ProgressBar pbCircle, LinearLayout mLlPolicyAccepted) {

        // Show the AdMob EEA consent dialog if the product is not purchased
        if (!mSettingsPrefs.isProductPurchase()) {
            // Unpurchased users get the AdMob EEA consent dialog. Purchased users see the accept
            // section right away, with the progress bar hidden.
            AdsHelper.initAdMobEeaDialog(PolicyActivity.this);
        }
        else {
            pbCircle.setVisibility(View.GONE);
            mLlPolicyAccepted.setVisibility(View.VISIBLE);
        }

        //  Bar_Color
        SystemBarStyler.load(PolicyActivity.this, R.color.black, R.color.white, R.color.black_background, R.color.dark_light);

        // Set application name and package name
        ((TextView) findViewById(R.id.tvAppTitle)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.tvAppPackage)).setText(getPackageName());

        // Set listeners and styles for the privacy text views
        findViewById(R.id.tvPrivacy).setOnClickListener(v -> FileUtils.goToPrivacySetting(PolicyActivity.this));

        final TextView tvGooglePrivacyPolicy = findViewById(R.id.tvGooglePrivacyPolicy);
        tvGooglePrivacyPolicy.setTypeface(null, Typeface.BOLD);
        tvGooglePrivacyPolicy.setOnClickListener(this::openPrivacyPolicy);

        // Accept button
        findViewById(R.id.btnOk).setOnClickListener(this::acceptPolicy);

        // Usage information text views
        TextView tv01 = findViewById(R.id.tv01);
        TextView tv02 = findViewById(R.id.tv02);
        TextView tv03 = findViewById(R.id.tv03);
        TextView tv04 = findViewById(R.id.tv04);
        TextView tv05 = findViewById(R.id.tv05);
        TextView tv06 = findViewById(R.id.tv06);
        TextView tv07 = findViewById(R.id.tv07);

        // Set styles for the text views
        tv01.setTypeface(null, Typeface.BOLD);
        tv02.setTypeface(null, Typeface.BOLD);
        tv03.setTypeface(null, Typeface.BOLD);
        tv04.setTypeface(null, Typeface.BOLD);
        tv05.setTypeface(null, Typeface.BOLD);
        tv06.setTypeface(null, Typeface.BOLD);
        tv07.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_policy);

            //  ------ Billing
            try {

                // A billing setup failure is swallowed so the policy screen still loads.
                final PurchaseListener purchaseUpdateListener = PurchaseListener.INSTANCE;

                //  BILLING
                AppUtils.billingClient = new d_2(true, PolicyActivity.this, purchaseUpdateListener);
                AppUtils.billingClient.startConnection(new BillingStateListener(this));
            }
            catch (Throwable ignored) {}

            //  SETTINGS PREFERENCES
            final SettingsPrefs mSettingsPrefs = new SettingsPrefs(PolicyActivity.this);

            //  Counting the app starts, which MainActivity reads to show the banner
            mSettingsPrefs.prefs.edit().putInt("open_app", mSettingsPrefs.prefs.getInt("open_app", 0) + 1).apply();

            //  ------ Setting up Toolbar
            final Toolbar toolbar = findViewById(R.id.toolbar);

            if (toolbar != null) {

                //  ----- Title
                toolbar.setTitle(getString(R.string.policy_title_01));
                toolbar.setTitleTextColor(AppUtils.getColor(this, R.color.white));

                //  ----- Bar_background
                toolbar.setBackgroundColor(AppUtils.getColor(this, R.color.blue));

                //  ----- Support_Bar
                setSupportActionBar(toolbar);

                //  ----- Action_Bar
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                //  ----- Navigation_Icon
                toolbar.setNavigationIcon(null);
            }

            //  PROGRESS_BAR
            final ProgressBar pbCircle = findViewById(R.id.pbLoading);
            // The loading spinner is tinted with the app's blue.
            pbCircle.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(PolicyActivity.this, R.color.blue), PorterDuff.Mode.MULTIPLY);

            //  ------ Check if the policies have already been approved
            final boolean policyAccepted = mSettingsPrefs.prefs.getBoolean("policy_accepted", false);

            //  ----- Avoid displaying the policies activity if they have already been approved and their version has not been modified
            if (policyAccepted && !mSettingsPrefs.getPolicyDateAccepted().isEmpty() && mSettingsPrefs.prefs.getInt("policy_version", -1) >= 1)
                openMainActivity();

            else {

                //  Saving the policy version
                SharedPreferences.Editor mEditor = mSettingsPrefs.prefs.edit();
                // The version is written when the screen is shown, not on acceptance, which
                // "policy_accepted" tracks separately. Content setup is then delayed 1000 ms.
                mEditor.putInt("policy_version", 1);
                mEditor.apply();

                //  Policies accepted
                final LinearLayout mLlPolicyAccepted = findViewById(R.id.llPolicyAccepted);

                //  ----- Avoid the blink when opening the app
                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    //  Set shared views for the policy screen
                    setupContent(mSettingsPrefs, pbCircle, mLlPolicyAccepted);

                }, 1000);
            }
        }
        catch (Throwable ignored) {}
    }

    /**
     * Attempts to open the main activity of the application.
     * If successful, startActivity will be called and finish will close the current activity.
     */
    public final void openMainActivity() {

        try {

            // Try to create an intent to open the main activity
            final Intent intent = new Intent(this, MainActivity.class);

            // Check if the intent can be resolved, if so, start the activity and close the current one
            if (intent.resolveActivity(getPackageManager()) != null) {
                // This screen finishes only after MainActivity starts. If it cannot be resolved,
                // this screen stays.
                startActivity(intent);
                finish();
            }
        }
        catch (Throwable ignored){}
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without recording acceptance.
        finish();
    }
}
