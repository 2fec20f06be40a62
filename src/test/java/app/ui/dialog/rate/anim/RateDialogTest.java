/*
 * Drives the rating dialog inside a bare Robolectric activity by opening it through its static
 * entry point, clicking its views and checking visibility, toasts, started intents and the stored
 * rated flag. Each show and each click is followed by draining the main looper, so fragment
 * transactions and posted work have run before any assertion. Tests reopen the dialog after each
 * close, so one test walks several paths through the same dialog class.
 */
package app.ui.dialog.rate.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quarevan.hit.volm.dy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import strings.codec.lookup.StringDecoder;

/**
 * The rating dialog: the stars and confirm, "Rate" with the sparkle, no thanks, help and
 * feedback, the store page's rate now and not now, and showing at most once per version.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;

    @Before
    public void start() {
        // Each test gets a new activity to host the dialog fragment.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void finish() {
        // Runs whatever the last step left queued on the main looper while this test's activity
        // still exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RateDialog show() {
        // The fragment transaction that adds the dialog runs during the idle below, so the tag
        // lookup would return null if it came before the idle.
        RateDialog.showRateDialog(false, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (RateDialog) activity.getFragmentManager().findFragmentByTag(StringDecoder.decode(526));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starsSetTheRatingAndConfirmThanksOrTurnsToTheStore() {
        RateDialog dialog = show();
        click(dialog.ratingStar3);
        // Star 3 sets the rating to 3 and selects up to that star only, which is why star 4 stays
        // unselected while confirm becomes enabled.
        assertEquals(3, dialog.ratingState);
        assertTrue(dialog.ratingStar3.isSelected() && dialog.confirmButton.isEnabled());
        assertFalse(dialog.ratingStar4.isSelected());
        click(dialog.confirmButton);
        // With three stars, confirm closes the dialog with the thank-you toast and does not turn
        // to the store.
        assertFalse(dialog.isAdded());
        assertEquals(activity.getString(R.string.cx), ShadowToast.getTextOfLatestToast());

        dialog = show();
        click(dialog.ratingStar5);
        click(dialog.confirmButton);
        // With five stars, confirm opens the details view instead of closing, and hasRated stays
        // false until the store is actually opened.
        assertEquals(View.VISIBLE, dialog.detailsView.getVisibility());
        assertFalse(RateDialog.hasRated());
        click(dialog.submitText);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent uses the market scheme with this app's package id, and opening it both
        // sets the rated flag and closes the dialog.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(RateDialog.hasRated());
        assertFalse(dialog.isAdded());

        dialog = show();
        click(dialog.ratingStar5);
        click(dialog.confirmButton);
        // Cancel from the details view closes the dialog without starting the store.
        click(dialog.cancelText);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void rateShowsTheStarsWithTheSparkle() {
        RateDialog dialog = show();
        click(dialog.rateLaterText);
        assertEquals(View.GONE, dialog.rateContentView.getVisibility());
        assertEquals(View.VISIBLE, dialog.thanksView.getVisibility());
        // The sparkle starts after 400 ms, crosses the stars twice and then hides.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // A positive translation shows the sparkle moved, and GONE shows it finished within the
        // 3000 ms advanced, after which the stars accept input.
        assertTrue(dialog.sparkleImage.getTranslationX() > 0);
        assertEquals(View.GONE, dialog.sparkleImage.getVisibility());
        assertTrue(dialog.ratingStar1.isEnabled());
    }

    @Test
    public void noThanksClosesAndHelpLeadsToFeedback() {
        RateDialog dialog = show();
        // No thanks closes the dialog straight away, with no second step.
        click(dialog.noThanksText);
        assertFalse(dialog.isAdded());

        dialog = show();
        click(dialog.supportText);
        // Help opens a secondary view instead of closing, and feedback from there starts an
        // ACTION_SENDTO intent and then closes the dialog.
        assertEquals(View.VISIBLE, dialog.secondaryView.getVisibility());
        click(dialog.feedbackView);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void showsAtMostOncePerVersion() {
        // The first call in a version shows the dialog and returns true, and a second call returns
        // false.
        assertTrue(RateDialog.showIfEligible());
        assertFalse(RateDialog.showIfEligible());
    }
}
