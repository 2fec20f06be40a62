/*
 * A five-star rating dialog fragment, plus static helpers that decide when to offer it. The
 * helpers keep a boolean flag and the last version code in preference stores, so showIfEligible
 * can allow the dialog once when the version changes. showRateDialog logs an analytics event and
 * shows a new instance. onCreateView binds every view and attaches the listeners. Star listeners
 * write ratingState through selectRating, and the confirm listener reads it: ratings 1 to 4 close
 * the dialog with a toast, while 5 swaps the thanks view for the details view.
 */
package app.ui.dialog.rate.anim;

import core.booster.app.main.module.utils.ThemePrefs;
import core.booster.app.main.module.utils.VersionUtil;
import core.booster.app.main.module.utils.stats.Analytics;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.view.RateNowClickListener;
import com.common.statistics.utils.SharedPreferencesUtil;

import strings.codec.lookup.StringDecoder;

public class RateDialog extends DialogFragment {
    /**
     * The chosen rating is 0 until a star is picked and is then set by selectRating. With 0, or
     * any value above 5, no branch of the confirm listener matches and a click does nothing.
     */
    public int ratingState = 0;
    /**
     * All view fields stay null until onCreateView binds them. The static helpers and listener
     * classes reach into these public fields, so they may only run after the view exists.
     */
    public TextView rateLaterText;
    public TextView noThanksText;
    public TextView supportText;
    public View rateContentView;
    public View thanksView;
    public View detailsView;
    public TextView submitText;
    public TextView cancelText;
    public ImageView sparkleImage;
    public View feedbackView;
    public View secondaryView;
    public ImageView closeButton;
    public Button dismissButton;
    public Button confirmButton;
    public ImageView ratingStar1;
    public ImageView ratingStar2;
    public ImageView ratingStar3;
    public ImageView ratingStar4;
    public ImageView ratingStar5;

    static {
        StringDecoder.decode(527);
        StringDecoder.decode(528);
        StringDecoder.decode(529);
        StringDecoder.decode(530);
        StringDecoder.decode(531);
    }

    /**
     * Turns clickability of all five stars on or off together. It leaves each star's selected
     * state and ratingState untouched.
     */
    public static void setStarsEnabled(RateDialog rateDialog, boolean enabled) {
        rateDialog.ratingStar1.setEnabled(enabled);
        rateDialog.ratingStar2.setEnabled(enabled);
        rateDialog.ratingStar4.setEnabled(enabled);
        rateDialog.ratingStar3.setEnabled(enabled);
        rateDialog.ratingStar5.setEnabled(enabled);
    }

    /**
     * Sets the rating (1 to 5), lights stars 1 to rating and allows confirming; each star's
     * listener calls it with its own number.
     */
    public static void selectRating(RateDialog rateDialog, int rating) {
        rateDialog.ratingState = rating;
        // A star is lit when the rating reaches its number. For example, rating 3 selects stars 1
        // to 3 and clears 4 and 5, so picking a lower rating turns off the higher stars.
        rateDialog.ratingStar1.setSelected(rating >= 1);
        rateDialog.ratingStar2.setSelected(rating >= 2);
        rateDialog.ratingStar3.setSelected(rating >= 3);
        rateDialog.ratingStar4.setSelected(rating >= 4);
        rateDialog.ratingStar5.setSelected(rating >= 5);
        // Confirm becomes usable once any rating is chosen, and nothing in this class turns it off
        // again.
        rateDialog.confirmButton.setEnabled(true);
    }

    /**
     * Reads a boolean from a named preference store and returns false when the value was never
     * saved.
     */
    public static boolean hasRated() {
        return SharedPreferencesUtil.get(StringDecoder.decode(499)).getBoolean(StringDecoder.decode(500), Boolean.valueOf(false));
    }

    // Returns true when the stored version differs from the current one and neither flag is set;
    // in that case the flag and the current version are stored.
    public static boolean showIfEligible() {
        // Example: the default stored value 0 against current version 12 passes this check. After
        // 12 is saved, later calls in the same version stop here.
        if (getStoredVersion() == VersionUtil.getVersionCode()) {
            return false;
        }
        if (hasRated() || SharedPreferencesUtil.get(StringDecoder.decode(515)).getBoolean(StringDecoder.decode(516), Boolean.valueOf(false))) {
            return false;
        } else {
            // Once this flag is saved, the check above returns false on every later call, even
            // after a version change. So true comes back at most once unless the flag is cleared
            // elsewhere.
            SharedPreferencesUtil.get(StringDecoder.decode(515)).saveBoolean(StringDecoder.decode(516), true);
            saveVersion(VersionUtil.getVersionCode());
            return true;
        }
    }

    /**
     * Returns the saved version code, or 0 when none has been stored. saveVersion writes the same
     * key.
     */
    public static long getStoredVersion() {
        return ThemePrefs.getInstance().getLong(StringDecoder.decode(503), 0L);
    }

    /**
     * Logs an analytics event, then shows a new dialog through the activity's framework
     * FragmentManager under a decoded tag. Any exception, such as showing after the activity has
     * saved its state, is printed rather than thrown to the caller.
     */
    public static void showRateDialog(boolean cancelable, Activity activity) {
        try {
            Analytics.logEvent(StringDecoder.decode(521), StringDecoder.decode(522), StringDecoder.decode(523), StringDecoder.decode(524), StringDecoder.decode(525));
            RateDialog dialog = new RateDialog();
            App.getContext().getResources().getString(R.string.h9);
            App.getContext().getResources().getString(R.string.cj);
            // The cancelable value decides whether the back key and touches outside the dialog
            // dismiss it.
            dialog.setCancelable(cancelable);
            dialog.show(activity.getFragmentManager(), StringDecoder.decode(526));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes under the same key that getStoredVersion reads, so showIfEligible compares against
     * this value.
     */
    public static void saveVersion(long versionCode) {
        ThemePrefs.getInstance().putLong(StringDecoder.decode(503), versionCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // No title; it must be requested before the content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ThemePrefs.getInstance().getInt(StringDecoder.decode(498), 0);
        // The layout is inflated without a parent, so no container applies the root element's
        // layout attributes; the dialog window hosts the root.
        View root = layoutInflater.inflate(R.layout.bi, null);
        this.rateContentView = root.findViewById(R.id.d5);
        this.rateLaterText = root.findViewById(R.id.d3);
        this.noThanksText = root.findViewById(R.id.d2);
        this.secondaryView = root.findViewById(R.id.ou);
        this.feedbackView = root.findViewById(R.id.os);
        this.supportText = root.findViewById(R.id.or);
        this.thanksView = root.findViewById(R.id.qr);
        this.detailsView = root.findViewById(R.id.jw);
        this.submitText = root.findViewById(R.id.ju);
        this.cancelText = root.findViewById(R.id.jt);
        this.sparkleImage = root.findViewById(R.id.qn);
        this.ratingStar1 = root.findViewById(R.id.tu);
        this.ratingStar2 = root.findViewById(R.id.tw);
        this.ratingStar5 = root.findViewById(R.id.ts);
        this.ratingStar3 = root.findViewById(R.id.tt);
        this.ratingStar4 = root.findViewById(R.id.tv);
        this.closeButton = root.findViewById(R.id.l9);
        this.dismissButton = root.findViewById(R.id.fr);
        this.confirmButton = root.findViewById(R.id.fw);
        // Closes the dialog without looking at the rating.
        this.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog.this.dismiss();
            }
        });
        // Ratings 1 to 4 all dismiss the dialog and show the same toast text, with only rating 2
        // using the long duration. Rating 5 keeps the dialog open and switches from the thanks
        // view to the details view.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog dialog = RateDialog.this;
                int rating = dialog.ratingState;
                if (rating == 1) {
                    // Each branch sits in a try block, so an error from dismiss or getText, for
                    // example when the fragment is no longer attached, is printed instead of
                    // crashing the click.
                    try {
                        dialog.dismiss();
                        Toast.makeText(App.getContext(), RateDialog.this.getText(R.string.cx), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rating == 2) {
                    try {
                        dialog.dismiss();
                        Toast.makeText(App.getContext(), RateDialog.this.getText(R.string.cx), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rating == 3) {
                    try {
                        dialog.dismiss();
                        Toast.makeText(App.getContext(), RateDialog.this.getText(R.string.cx), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rating == 4) {
                    try {
                        dialog.dismiss();
                        Toast.makeText(App.getContext(), RateDialog.this.getText(R.string.cx), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rating == 5 && dialog.detailsView != null) {
                    dialog.thanksView.setVisibility(View.GONE);
                    RateDialog.this.detailsView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each listener receives this dialog and works through its public fields, so all views
        // must be bound above before these lines run.
        this.rateLaterText.setOnClickListener(new RateStarAnimateClickListener(this));
        this.noThanksText.setOnClickListener(new NoThanksClickListener(this));
        this.supportText.setOnClickListener(new SupportClickListener(this));
        this.feedbackView.setOnClickListener(new FeedbackClickListener(this));
        this.submitText.setOnClickListener(new RateNowClickListener(this));
        this.cancelText.setOnClickListener(new CancelClickListener(this));
        // Stars are wired one by one, and each listener sets its own ratingState value.
        this.ratingStar1.setOnClickListener(new StarOneClickListener(this));
        this.ratingStar2.setOnClickListener(new StarTwoClickListener(this));
        this.ratingStar4.setOnClickListener(new StarFourClickListener(this));
        this.ratingStar3.setOnClickListener(new StarThreeClickListener(this));
        this.ratingStar5.setOnClickListener(new StarFiveClickListener(this));
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Resets the sparkle image's offset and stops its animation, so the image starts from its
        // original position next time. This depends on onCreateView having bound sparkleImage.
        this.sparkleImage.setTranslationX(0.0f);
        this.sparkleImage.clearAnimation();
    }

    @Override
    public void onResume() {
        // A fully transparent background, so only the layout's card shows and not the default
        // window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onResume();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }
}
