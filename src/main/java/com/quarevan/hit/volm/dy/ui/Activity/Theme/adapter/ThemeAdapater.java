/*
 * Binds a grid of Skin entries for choosing a theme. Each bind combines three sources of state:
 * the download task that DownloadUtils holds under the skin's id, progressMap with the highest
 * progress reported per skin, and animatedMap, which turns true once progress reaches 100. From
 * these, convert decides whether the download button, progress ring, loading animation or
 * completion animation shows. The click and animation listeners receive this adapter.
 * updateProgress records progress and rebinds every row.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter;

import download.task.DownloadTask;
import app.core.main.base.common.ui.activity.theme.adapter.ActionAnimListener;
import app.core.main.base.common.ui.activity.theme.adapter.CompleteAnimListener;
import app.core.main.base.common.ui.activity.theme.adapter.DownloadClickListener;
import app.core.main.base.common.ui.activity.theme.adapter.ItemClickListener;
import app.core.main.base.common.util.DensityUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadStatus;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThemeAdapater extends BaseQuickAdapter {

    /**
     * The skin whose id is currentIndex + 1 is marked as current, so an index of 0 highlights the
     * skin with id 1.
     */
    public int currentIndex = 0;

    /**
     * When 1, the badge R.id.dc is shown on the first three rows and hidden on the rest; with
     * other values convert leaves it as the layout set it.
     */
    public int displayMode = 0;
    public Activity activity;
    /**
     * Applied by convert to every row's title; the constructor doesn't set it.
     */
    public int titleColor;

    // 主题选择监听器接口
    public SkinSelectListener listener;
    // 各皮肤的下载进度和动画状态
    public HashMap<Long, Integer> progressMap = new HashMap<>();
    public HashMap<Long, Boolean> animatedMap = new HashMap<>();

    public ThemeAdapater(Activity activity,
                         @Nullable List<Skin> data,
                         int currentIndex,
                         int displayMode) {
        super(R.layout.bz, data);
        this.activity = activity;
        this.currentIndex = currentIndex;
        this.displayMode = displayMode;

        // Seeds both maps with 0 and false for each skin passed in, so the first binds find an
        // entry for every one of them.
        for (Skin skin : data) {
            progressMap.put(skin.getId(), 0);
            animatedMap.put(skin.getId(), false);
        }
    }

    public interface SkinSelectListener {
        void onSkinSelected(Skin skin);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Object object) {
        Skin model = (Skin) object;
        View vIndicator = helper.getView(R.id.h2);
        View ivDownload = helper.getView(R.id.ig);
        View ivCircleProgress = helper.getView(R.id.ii);
        LottieAnimationView loadingAnimView = helper.getView(R.id.id);
        // 获取动画View
        LottieAnimationView completeAnimView = helper.getView(R.id.ie);
        LottieAnimationView actionAnimView = helper.getView(R.id.cy);

        // 设置动画监听器; a recycled row drops the listeners of the skin it showed before.
        completeAnimView.removeAllAnimatorListeners();
        actionAnimView.removeAllAnimatorListeners();
        completeAnimView.addAnimatorListener(new CompleteAnimListener(this, completeAnimView,
                ivCircleProgress, model));
        actionAnimView.addAnimatorListener(new ActionAnimListener(this, helper, actionAnimView));
        // 获取当前进度
        int downloadProgress = progressMap.get(model.getId());
        // 检查是否正在下载
        DownloadTask downloadInfo = DownloadUtils.getInstance().getTask(String.valueOf(model.getId()));

        // A completed task counts as well, so a finished download stays on this branch for as long
        // as DownloadUtils still holds its task.
        boolean isDownloading = downloadInfo != null &&
                (downloadInfo.status == DownloadStatus.downloading ||
                        downloadInfo.status == DownloadStatus.complete);

        // 先判断是否需要显示下载按钮或进度
        if (isDownloading) {
            // 只有在下载时才显示进度动画
            ivDownload.setVisibility(View.GONE);
            if (!loadingAnimView.isAnimating()) {
                loadingAnimView.playAnimation();
            }
            // Either the task reports completion or updateProgress has already seen 100. The
            // completion animation plays only once animatedMap is true for this skin; otherwise
            // the ring is hidden.
            if (downloadInfo.status == DownloadStatus.complete ||
                    downloadProgress == 100 ) {
                // 下载完成时的处理
                if (animatedMap.get(model.getId())) {
                    completeAnimView.playAnimation();
                    completeAnimView.setVisibility(View.VISIBLE);
                    loadingAnimView.setVisibility(View.GONE);
                } else {
                    ivCircleProgress.setVisibility(View.GONE);
                }
            } else {
                // 下载中时的显示
                ivCircleProgress.setVisibility(View.VISIBLE);
            }
        } else {
            // 未下载时根据条件决定是否显示下载按钮
            if (model.getId() >= 3 && TextUtils.isEmpty(model.getSkinUrl())) {
                // Reached only for ids of 3 or more with an empty skin URL; skins 1 and 2 always
                // take the else branch.
                ivDownload.setVisibility(View.VISIBLE);
            } else {
                ivDownload.setVisibility(View.GONE);
                // 处理进度条显示
                // 检查是否已下载完成(进度为100)或动画是否已完成
                if (downloadProgress == 100) {
                    if (animatedMap.get(model.getId())) {  // 如果动画已经完成,直接显示完成动画状态
                        completeAnimView.playAnimation();
                        completeAnimView.setVisibility(View.VISIBLE);
                        loadingAnimView.setVisibility(View.GONE);
                    } else {
                        ivCircleProgress.setVisibility(View.GONE);  // 隐藏进度动画
                    }
                } else {
                    ivCircleProgress.setVisibility(View.GONE);
                }
            }
        }

        vIndicator.setVisibility(model.getId() == currentIndex + 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.cx).setVisibility(model.getId() == currentIndex + 1 ? View.VISIBLE : View.GONE);

        // Progress is shown in coarse steps: 1-19 reads 20%, 20-74 reads 75%, and 75-100 reads
        // 100%.
        if (downloadProgress == 0){
            helper.setText(R.id.xs, "0%");
        } else if (downloadProgress < 20){
            helper.setText(R.id.xs, "20%");
        } else if (downloadProgress < 75){
            helper.setText(R.id.xs, "75%");
        } else if (downloadProgress <= 100){
            helper.setText(R.id.xs, "100%");
        }
        // A leading space is dropped from this one name before it is passed to the download and
        // item click listeners; the title below uses getSkinName() directly.
        String name=model.getSkinName();
        if(name!=null&&name.equals(" White & Blue")){
            name="White & Blue";
        }
        ivDownload.setOnClickListener(new DownloadClickListener(this, model, name, ivDownload, ivCircleProgress, loadingAnimView));

        ImageView img=helper.getView(R.id.vr);
        ViewGroup.LayoutParams imageParams=img.getLayoutParams();
        RelativeLayout.LayoutParams indicatorParams=(RelativeLayout.LayoutParams)vIndicator.getLayoutParams();
        RelativeLayout.LayoutParams overlayParams=(RelativeLayout.LayoutParams)vIndicator.getLayoutParams();
        // Example: on a 1080px-wide screen at density 3, w = 540 - 102 = 438px and h = 438 * 262 /
        // 150 = 765px, which keeps the 150:262 card ratio.
        int w= App.screenWidth /2- DensityUtils.dp2px(activity,17*2);
        int h=w*262/150;
        imageParams.width=w;
        imageParams.height=h;
        indicatorParams.width=w;
        indicatorParams.height=h;
        overlayParams.width=w;
        overlayParams.height=h;
        img.setLayoutParams(imageParams);
        vIndicator.setLayoutParams(indicatorParams);
        ivDownload.setLayoutParams(overlayParams);
        ivCircleProgress.setLayoutParams(overlayParams);
        // With exactly two skins only row 0 gets the 10dp right margin; with more, every row does;
        // a single skin gets none.
        if ((getData().size()==2&&helper.getLayoutPosition()==0)||(getData().size()>2)){
            View contentLt=helper.getView(R.id.h7);
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams)contentLt.getLayoutParams();
            layoutParams.setMargins(0,0,DensityUtils.dp2px(activity,10),0);
        }

        helper.setText(R.id.y0, model.getSkinName());
        ((TextView)helper.getView(R.id.y0)).setTextColor(titleColor);
        if (displayMode == 1) {
            if (helper.getLayoutPosition() <= 2) {
                helper.setVisible(R.id.dc, true);
            } else {
                helper.setVisible(R.id.dc, false);
            }
        }
        // 皮肤相关
        if (model.getId()==1){
            // Skins 1 and 2 use bundled images. Other skins are loaded with Glide from getNetUrl,
            // decoded at 150x262dp, with a placeholder while loading and DiskCacheStrategy.DATA
            // caching the fetched source data.
            img.setImageResource(R.mipmap.gk);
        } else if (model.getId()==2){
            img.setImageResource(R.mipmap.gl);
        } else {
            int height = DensityUtils.dp2px(App.getInstance(), 262);
            int width = DensityUtils.dp2px(App.getInstance(), 150);
            Glide.with(activity).load(model.getNetUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.e6)).diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).into(img);
        }
        helper.getView(R.id.h7).setOnClickListener(new ItemClickListener(this, model, name, actionAnimView, helper));
    }
    /**
     * Ids that are not in the current data are ignored. Progress only moves forward: a report of
     * 40 after 60 keeps 60. A report of 100 or more also sets animatedMap, which lets convert play
     * the completion animation. notifyDataSetChanged then rebinds every row, not only this skin's.
     */
    public void updateProgress(Long id, int progress) {
        boolean found = false;
        for (Object item : getData()) {
            if (((Skin) item).getId().equals(id)) {
                found = true;
                break;
            }
        }
        if (!found) return;

        int currentMax = progressMap.get(id);
        int newProgress = Math.max(progress, currentMax);
        progressMap.put(id, newProgress);
        if (progress >= 100) {
            animatedMap.put(id, true);
        }
        notifyDataSetChanged();
    }
}
