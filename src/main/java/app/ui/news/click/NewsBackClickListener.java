/*
 * A click handler that passes every click to the news activity's onBackPressed, so the view acts
 * like the back key.
 */
package app.ui.news.click;

import android.view.View;

import com.quarevan.hit.volm.dy.ui.Activity.news.NewsPageActivity;

public final class NewsBackClickListener implements View.OnClickListener {
    public final NewsPageActivity activity;

    public NewsBackClickListener(NewsPageActivity newsPageActivity) {
        this.activity = newsPageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
