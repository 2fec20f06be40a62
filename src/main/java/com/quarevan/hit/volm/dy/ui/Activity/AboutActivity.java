/*
 * Shows the installed version name in appVersion once the view is set up. Each link tap becomes an
 * ACTION_VIEW intent for a URL kept in string resources, and back just finishes the screen.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;

/**
 * The about screen: shows the app's version and opens the app's about, privacy policy and terms of use pages.
 */
public class AboutActivity extends BaseActivity {
    public TextView appVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        try {
            // Reads versionName for this app's own package; flag 0 asks for no extra package
            // details.
            appVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onBackListener() {
        finish();
    }

    public void onPrivacyPolicyListener() {
        openPage(R.string.about_privacy_url);
    }

    public void onTermsOfUseListener() {
        openPage(R.string.about_terms_url);
    }

    public void onAboutListener() {
        openPage(R.string.about_app_url);
    }

    private void openPage(int urlRes) {
        // The URL text lives in a string resource, so changing a link needs no code change.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))));
    }
}
