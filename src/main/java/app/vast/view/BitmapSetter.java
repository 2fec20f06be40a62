/*
 * Runnable that shows the bitmap from an HTTP response in an image view; since it changes a view,
 * it must run on that view's UI thread.
 */
package app.vast.view;

import android.widget.ImageView;

import com.verizon.ads.utils.HttpUtils;

public final class BitmapSetter implements Runnable {
    public final ImageView imageView;

    public final HttpUtils.Response response;

    public BitmapSetter(ImageView imageView, HttpUtils.Response response) {
        this.imageView = imageView;
        this.response = response;
    }

    @Override
    public final void run() {
        imageView.setImageBitmap(response.bitmap);
    }
}
