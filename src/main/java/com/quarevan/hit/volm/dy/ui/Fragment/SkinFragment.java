/*
 * Builds the skin screen. It seeds the two built-in skins on first run, creates one adapter for
 * free skins and one for member skins, and hosts a two-page pager whose pages each receive their
 * page name. Picking a skin, either through the adapter listener or when a download succeeds,
 * stores id - 1 under THEME_KEY, moves both adapters' current mark and tells every App theme
 * callback. Download events arrive on the main thread through the download holder, which is
 * registered in initViews and unregistered in onDestroyView.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.SkinSelection;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseLazyFragment;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.greendao.SkinDao;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;

import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import download.task.TaskHolder;
import events.DownloadManagerHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The skin screen: the "Free" and "Member" pages over two shared adapters, picking a skin (stored
 * and applied to the open screens through App's callbacks) and the reports of skin downloads.
 */
public class SkinFragment extends BaseLazyFragment implements ThemeAdapater.SkinSelectListener {
    /** The stored theme: the picked skin's id - 1 (0 default, 1 dark, 2 and up downloaded skins). */
    public static final String THEME_KEY = "theme_key_new";
    /**
     * The names serve as tab titles and as the skinType each page fragment receives; the array
     * length sets the page count.
     */
    public static final String[] PAGES = {"Free        ", "Member      "};

    /** The "Free" page's adapter. */
    public static ThemeAdapater freeAdapter;
    /** The "Member" page's adapter. */
    public static ThemeAdapater memberAdapter;

    public NestedScrollView bgLayout;
    public ImageView btnSkinBack;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin;
    }

    @Override
    public void initViews() {
        SkinDao skinDao = DbHelper.getInstance().getSkinDao();
        // A missing skin 1 is taken as a fresh database; ids 1 and 2 are fixed so their theme
        // indexes come out as 0 and 1.
        if (skinDao.load(1L) == null) {
            skinDao.insertOrReplaceInTx(new Skin(1L, " White & Blue", null, null, null, false),
                    new Skin(2L, "Black", null, null, null, false));
        }
        // Both adapters start from the same themeIndex and differ only in the member filter and
        // the display mode, 0 for free and 1 for member.
        freeAdapter = createAdapter(skinDao, false, themeIndex, 0);
        memberAdapter = createAdapter(skinDao, true, themeIndex, 1);

        ViewPager pager = rootView.findViewById(R.id.skin_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                SkinInnerFragment page = new SkinInnerFragment();
                page.skinType = PAGES[position];
                return page;
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGES[position];
            }
        });
        DownloadManagerHolder.getInstance().register(this);
    }

    private ThemeAdapater createAdapter(SkinDao skinDao, boolean member, int themeIndex, int displayMode) {
        // Skins are listed by ascending id, so the two seeded ones, both non-member, come first on
        // the free page.
        List<Skin> skins = skinDao.queryBuilder().where(SkinDao.Properties.Member.eq(member))
                .orderAsc(SkinDao.Properties.Id).list();
        ThemeAdapater adapter = new ThemeAdapater(getActivity(), skins, themeIndex, displayMode);
        adapter.titleColor = ContextCompat.getColor(requireContext(), R.color.skin_title);
        adapter.listener = this;
        return adapter;
    }

    @Override
    public void onSkinSelected(Skin skin) {
        // Ids start at 1, so skin 3, the first after the seeded two, is stored as theme index 2.
        int themeIndex = (int) (skin.getId() - 1);
        ThemePrefs.getInstance().putInt(THEME_KEY, themeIndex);
        for (ThemeAdapater adapter : Arrays.asList(freeAdapter, memberAdapter)) {
            adapter.currentIndex = themeIndex;
            adapter.notifyDataSetChanged();
        }
        // Iterating a copy lets a callback register or unregister itself during the call without
        // disturbing this loop.
        for (App.ThemeCallback callback : new ArrayList<>(App.instance.callbacks)) {
            callback.onThemeChanged(themeIndex);
        }
    }

    /** A download moved on: its skin's progress. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(TaskHolder holder) {
        // Both adapters get the same update, keyed by the skin id of the download task.
        int progress = DownloadUtils.progress(holder.task);
        freeAdapter.updateProgress(holder.task.skin.getId(), progress);
        memberAdapter.updateProgress(holder.task.skin.getId(), progress);
    }

    /** A download ended: a downloaded skin is complete and picked; a failed one can be tried again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEnd(SkinSelection selection) {
        Long id = selection.skin.getId();
        if (selection.success) {
            // A success forces 100 before selecting, so the row shows as complete even if the last
            // progress event stopped short.
            freeAdapter.updateProgress(id, 100);
            memberAdapter.updateProgress(id, 100);
            onSkinSelected(selection.skin);
            return;
        }
        for (ThemeAdapater adapter : Arrays.asList(freeAdapter, memberAdapter)) {
            // On failure only adapters already tracking this id are reset to 0, but both redraw.
            if (adapter.progressMap.containsKey(id)) {
                adapter.progressMap.put(id, 0);
            }
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(getContext(), R.string.skin_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        DownloadManagerHolder.getInstance().unregister(this);
        super.onDestroyView();
    }
}
