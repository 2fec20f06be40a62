/*
 * A NewsAdapter.ItemListener that only keeps a reference to its NewsPageActivity and declares no
 * methods of its own.
 */
package app.ui.news.click;

import com.quarevan.hit.volm.dy.ui.Activity.news.NewsPageActivity;
import com.quarevan.hit.volm.dy.ui.Activity.news.adapters.NewsAdapter;

public final class NewsAdapterListener implements NewsAdapter.ItemListener {
    public final NewsPageActivity activity;

    public NewsAdapterListener(NewsPageActivity newsPageActivity) {
        this.activity = newsPageActivity;
    }
}
