/*
 * Runs a three-page first-run guide inside viewPager: a welcome page, a page with a horizontal
 * theme carousel, and a start page. initView inflates the pages and wires the carousel, whose snap
 * helper and scroll listener settle on one card and report it as selectedTheme. initData then
 * paints the light colors, and initListener attaches the page buttons, so both rely on pages
 * already being built. Leaving through the start page stores a flag in ThemePrefs, opens
 * MainActivity and finishes.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.base.common.util.DensityUtils;
import app.ui.guide.click.GuideNextPageClickListener;
import app.ui.guide.click.GuideThemeClickListener;
import core.booster.app.main.module.utils.ThemePrefs;

import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Guide.gallery.BannerRecyclerView;
import com.quarevan.hit.volm.dy.ui.Activity.Guide.gallery.BannerScaleHelper;
import com.quarevan.hit.volm.dy.view.NoScrollViewPager;
import com.quarevan.hit.volm.dy.view.Theme.ThemeEnum;

import java.util.Arrays;
import java.util.List;

/**
 * The first-run guide: a welcome page, the theme carousel, and a last page that opens the main
 * screen and marks the guide as seen.
 */
public class GuideActivity extends BaseActivity {
    public RelativeLayout content;
    public NoScrollViewPager viewPager;
    /**
     * Starts as WHITE, matching the first carousel card, and is later replaced by the enum value
     * at the selected card's index.
     */
    public ThemeEnum selectedTheme = ThemeEnum.WHITE;
    public ThemeEnum appliedTheme;
    public GuideBannerAdapter bannerAdapter;
    public BannerScaleHelper scaleHelper = new BannerScaleHelper();
    private List<View> pages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        LayoutInflater inflater = getLayoutInflater();
        // The order matters: the carousel lookup and initListener address pages by index 0, 1 and
        // 2.
        pages = Arrays.asList(inflater.inflate(R.layout.guide_page_welcome, viewPager, false),
                inflater.inflate(R.layout.guide_page_theme, viewPager, false),
                inflater.inflate(R.layout.guide_page_start, viewPager, false));
        viewPager.setAdapter(new WelcomeAdapter(pages));

        final BannerRecyclerView bannerView = pages.get(1).findViewById(R.id.guide_banner);
        // Two cards, white then black; their order must follow ThemeEnum's order, because the page
        // listener indexes ThemeEnum.values() by card position.
        bannerAdapter = new GuideBannerAdapter(Arrays.asList(R.mipmap.guide_theme_white, R.mipmap.guide_theme_black), this, 0);
        bannerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerView.setAdapter(bannerAdapter);
        scaleHelper.recyclerView = bannerView;
        scaleHelper.context = this;
        scaleHelper.snapHelper.attachToRecyclerView(bannerView);
        bannerView.pageChangeListener = new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Card 1 maps to the second ThemeEnum value; the adapter then redraws so the
                // selected card's look follows.
                selectedTheme = ThemeEnum.values()[position];
                bannerAdapter.selectedPosition = position;
                bannerAdapter.notifyDataSetChanged();
            }
        };
        bannerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollOffset keeps the running total of horizontal movement in pixels, which
                // scaleItems then reads.
                scaleHelper.scrollOffset += dx;
                BannerScaleHelper.scaleItems(scaleHelper);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The settled card is checked only once scrolling stops and cards exist, and the
                // listener fires only when it differs from the stored selection, so idle states
                // that change nothing cause no redraw.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0) {
                    int position = scaleHelper.getCurrentPosition();
                    if (position != bannerAdapter.selectedPosition) {
                        bannerView.pageChangeListener.onPageSelected(position);
                    }
                }
            }
        });
        // Posted because the carousel has no width until layout; a 1080-pixel carousel at density
        // 3 gets 1080 - 270 = 810-pixel cards before card 0 is selected.
        bannerView.post(new Runnable() {
            @Override
            public void run() {
                scaleHelper.itemWidth = bannerView.getWidth() - DensityUtils.dp2px(GuideActivity.this, 90);
                scaleHelper.selectPosition(0);
            }
        });
    }

    @Override
    public void initData() {
        applyDefaultTheme();
    }

    @Override
    public void initListener() {
        pages.get(0).findViewById(R.id.guide_next).setOnClickListener(new GuideNextPageClickListener(this));
        pages.get(1).findViewById(R.id.guide_pick).setOnClickListener(new GuideThemeClickListener(this));
        pages.get(2).findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the guide: the splash opens the main screen from now on.
                ThemePrefs.getInstance().putBoolean("key_app_splash", true);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so back from the main screen
                // does not return here.
                finish();
            }
        });
    }

    public void applyDefaultTheme() {
        applyColors(getResources().getColor(R.color.guide_light_bg), getResources().getColor(R.color.guide_light_text));
    }

    public void applyAlternateTheme() {
        applyColors(getResources().getColor(R.color.guide_dark_bg), getResources().getColor(R.color.guide_dark_text));
    }

    private void applyColors(int background, int text) {
        content.setBackgroundColor(background);
        // Each page layout must contain a guide_title TextView, since the lookup result is cast
        // and used without a null check.
        for (View page : pages) {
            ((TextView) page.findViewById(R.id.guide_title)).setTextColor(text);
        }
    }

    /** Restyles the carousel's indicators for the given theme index. */
    public void setThemeIndex(int index) {
        // themeType changes on the adapter and the whole list redraws so every visible card picks
        // it up.
        bannerAdapter.themeType = index;
        bannerAdapter.notifyDataSetChanged();
    }
}
