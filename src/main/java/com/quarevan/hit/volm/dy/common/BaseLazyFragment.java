package com.quarevan.hit.volm.dy.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quarevan.hit.volm.dy.bean.SkinBean;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import core.booster.app.main.module.utils.ThemePrefs;

/**
 * Base of the main screen's fragments: inflates the layout, binds it, runs initViews and applies
 * the stored theme; loadData runs once, when the fragment is first resumed, and reportExposure on
 * every resume. Theme 0 is the default, 1 the dark one and 2 and up a downloaded skin, whose
 * colours (skinBean) come from skin/(themeIndex + 1)/colors.json in the app's files.
 */
public abstract class BaseLazyFragment extends Fragment {
    public View rootView;
    public Unbinder unbinder;
    public boolean isReady;
    public boolean isDestroyed;
    public boolean isLoaded;
    public int themeIndex;
    public SkinBean skinBean;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void loadData() {
    }

    public void reportExposure() {
    }

    public void applyDefaultTheme() {
    }

    public void applyDarkTheme() {
    }

    public void applySkin(int themeIndex) {
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The stored theme index, 0 (the default theme) when none is stored.
        themeIndex = ThemePrefs.getInstance().getInt("theme_key_new", 0);
        initViews();
        // Set after initViews and before the first theme apply, so the theme hooks see bound
        // views.
        isReady = true;
        // Applied on every view creation, so a recreated view gets the current theme.
        onThemeChanged(themeIndex);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded survives onDestroyView, so loadData runs once per fragment instance, not once
        // per view.
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
        reportExposure();
    }

    /**
     * Applies the theme with this index (the App callbacks carry it).
     */
    public void onThemeChanged(int themeIndex) {
        this.themeIndex = themeIndex;
        switch (themeIndex) {
            case 0:
                applyDefaultTheme();
                break;
            case 1:
                applyDarkTheme();
                break;
            default:
                // The folder number is one above the index: index 2 reads skin/3/colors.json.
                // skinBean is null when the file is missing or unreadable, and applySkin must cope
                // with that.
                skinBean = readSkinBean(themeIndex + 1);
                applySkin(themeIndex);
                break;
        }
    }

    /**
     * The skin's colours, or null when its colors.json is missing or unreadable.
     */
    public SkinBean readSkinBean(int skinNo) {
        // requireContext throws when the fragment is not attached.
        File file = new File(DownloadUtils.skinDir(requireContext(), skinNo), "colors.json");
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, SkinBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding, so code that checks isReady stops touching the views.
        isReady = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }
}
