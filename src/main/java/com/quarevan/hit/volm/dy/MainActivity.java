package com.quarevan.hit.volm.dy;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.quarevan.hit.volm.dy.common.BaseActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.ThemeActivity;
import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragement;
import com.quarevan.hit.volm.dy.ui.Fragment.Equalizer.EqualizerFragment;

/**
 * The main screen: the booster above the equalizer, and the entry to the skins. The volume keys go to the booster, and so do
 * the results of the permission requests made with this activity.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in initView. onDestroy clears it only if it still points here, so a newer instance that
     * was set first is not wiped.
     */
    public static MainActivity current;
    public BoosterFragement boosterFragement;
    public EqualizerFragment equalizerFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        current = this;
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager restores both fragments, and looking them up by
        // tag keeps them from being added twice.
        boosterFragement = (BoosterFragement) manager.findFragmentByTag("booster");
        equalizerFragment = (EqualizerFragment) manager.findFragmentByTag("equalizer");
        // Only the booster is checked, because the two fragments are always added together in one
        // transaction.
        if (boosterFragement == null) {
            boosterFragement = new BoosterFragement();
            equalizerFragment = new EqualizerFragment();
            manager.beginTransaction()
                    .add(R.id.main_content, boosterFragement, "booster")
                    .add(R.id.main_content, equalizerFragment, "equalizer")
                    .commit();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.theme_entry).setOnClickListener(v -> startActivity(new Intent(this, ThemeActivity.class)));
    }

    /**
     * 8229 is asked by the effect manager when it may not set the volume; the booster applies the
     * boost again on it in onActivityResult.
     */
    @Override
    public void onPermissionResult(int requestCode) {
        // Forwarded as RESULT_OK with no data, whatever the outcome of the request.
        if (requestCode == 8229 && boosterFragement != null) {
            boosterFragement.onActivityResult(requestCode, RESULT_OK, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first and, through BaseActivity, calls onPermissionResult. For 8229 the
        // booster therefore gets onActivityResult before onRequestPermissionsResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (boosterFragement != null) {
            boosterFragement.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && boosterFragement != null) {
            // Returning true consumes the key, so the system does not change the volume itself.
            boosterFragement.onKeyDown(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
