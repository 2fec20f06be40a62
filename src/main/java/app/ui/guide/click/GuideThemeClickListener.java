/*
 * On click, saves the selected theme's ordinal under "theme_key_new" and moves the guide pager to
 * index 2. It then applies the theme through GuideActivity, records it as appliedTheme, and logs
 * an onboarding analytics event for the BLACK and WHITE themes only.
 */
package app.ui.guide.click;

import core.booster.app.main.module.utils.ThemePrefs;
import core.booster.app.main.module.utils.stats.Analytics;

import android.view.View;

import com.quarevan.hit.volm.dy.ui.Activity.Guide.GuideActivity;
import com.quarevan.hit.volm.dy.view.Theme.ThemeEnum;

public class GuideThemeClickListener implements View.OnClickListener {
    public final GuideActivity guideActivity;

    public GuideThemeClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        ThemePrefs.getInstance().putInt("theme_key_new", this.guideActivity.selectedTheme.ordinal());
        this.guideActivity.viewPager.setCurrentItem(2);
        // Ordinal 0 applies the default theme and 1 the alternate theme. A higher ordinal applies
        // neither, but it is still saved above and passed to setThemeIndex below.
        int ordinal = guideActivity.selectedTheme.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                guideActivity.applyAlternateTheme();
            }
        } else {
            guideActivity.applyDefaultTheme();
        }
        guideActivity.setThemeIndex(guideActivity.selectedTheme.ordinal());
        ThemeEnum themeEnum = guideActivity.selectedTheme;
        guideActivity.appliedTheme = themeEnum;
        // Themes other than BLACK and WHITE log no event.
        if (themeEnum == ThemeEnum.BLACK) {
            Analytics.logEvent("onboarding", "pick_theme_white", "continue", "interaction", "click");
        } else if (themeEnum == ThemeEnum.WHITE) {
            Analytics.logEvent("onboarding", "pick_theme_black", "continue", "interaction", "click");
        }
    }
}
