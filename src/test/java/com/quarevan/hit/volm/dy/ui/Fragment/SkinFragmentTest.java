/*
 * Robolectric tests of the theme screen's skin grids. They cover listing free and member skins,
 * marking the skin in use, applying a pick to the main screen's booster, locking member skins,
 * letting go of adapters on destroy, and downloading a skin zip from a local HTTP server. open
 * inserts extra Skin rows and registers an App callback that records each applied theme id. It
 * then starts ThemeActivity, through the main screen's theme entry once openMain has run. item
 * scrolls a page's grid and returns the bound row. freeAdapter and memberAdapter are static on
 * SkinFragment and read directly. tearDown resets the subscription, destroys the activity and
 * stops the server.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.greendao.SkinDao;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.ThemeActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;
import com.sun.net.httpserver.HttpServer;

import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkinFragmentTest {
    /**
     * The only entry of the served zip. Its colour shows up later as the booster's text colour
     * 0xFF112233.
     */
    private static final String COLORS = "{\"color_text_tine\":\"#FF112233\"}";
    /**
     * Theme ids passed to the App callback, in the order they were applied.
     */
    private final List<Integer> applied = new ArrayList<>();
    private ActivityController<ThemeActivity> controller;
    private BoosterFragement booster;
    private HttpServer server;

    /**
     * Opens the skin screen with the given rows added to the seeded ones, from the main screen's
     * entry when one is open; records applied themes.
     */
    private SkinFragment open(Skin... extra) {
        // Called with no arguments, only the seeded rows remain.
        DbHelper.getInstance().getSkinDao().insertInTx(extra);
        App.instance.callbacks.add(applied::add);
        Intent intent = null;
        // booster is set only by openMain. The intent then comes from a real click on the theme
        // entry; otherwise ThemeActivity starts with a null intent.
        if (booster != null) {
            MainActivity.current.findViewById(R.id.theme_entry).performClick();
            intent = shadowOf(MainActivity.current).getNextStartedActivity();
        }
        controller = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme_content container holds the SkinFragment.
        return (SkinFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.theme_content);
    }

    private View item(SkinFragment fragment, int page, int position) {
        // Page 0 is the Free grid and page 1 the member grid, as pagesListTheSeededSkins checks.
        SkinInnerFragment inner = (SkinInnerFragment) fragment.getChildFragmentManager().getFragments().get(page);
        inner.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling and then idling lays out the holder, so it can be found for the position.
        return inner.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void tearDown() {
        // Resets the shared subscription status so the next test starts unsubscribed.
        PurchaseStatusManager.getInstance().setStatus(0);
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void pagesListTheSeededSkins() {
        // The last argument true places Gold, id 4, on the member page, while the Free page keeps
        // the two seeded skins.
        SkinFragment fragment = open(new Skin(4L, "Gold", "/x", null, null, true));
        List<Fragment> pages = fragment.getChildFragmentManager().getFragments();

        // The tab title is padded with trailing spaces and is compared exactly.
        assertEquals("Free        ", ((SkinInnerFragment) pages.get(0)).skinType);
        assertSame(SkinFragment.freeAdapter, ((SkinInnerFragment) pages.get(0)).recyclerView.getAdapter());
        assertSame(SkinFragment.memberAdapter, ((SkinInnerFragment) pages.get(1)).recyclerView.getAdapter());
        assertEquals(2, SkinFragment.freeAdapter.getItemCount());
        assertEquals(" White & Blue", ((Skin) SkinFragment.freeAdapter.getData().get(0)).getSkinName());
        assertEquals(2L, (long) ((Skin) SkinFragment.freeAdapter.getData().get(1)).getId());
        assertEquals(4L, (long) ((Skin) SkinFragment.memberAdapter.getData().get(0)).getId());
        // The stored theme (none yet: 0) marks skin 1 as the one in use.
        assertEquals(View.VISIBLE, item(fragment, 0, 0).findViewById(R.id.cx).getVisibility());
        // Only the skin in use shows the cx mark.
        assertEquals(View.GONE, item(fragment, 0, 1).findViewById(R.id.cx).getVisibility());
    }

    @Test
    public void reboundRowOnlyMarksItsCurrentSkin() throws Exception {
        SkinFragment fragment = open();
        RecyclerView grid = ((SkinInnerFragment) fragment.getChildFragmentManager().getFragments().get(0)).recyclerView;
        View row = item(fragment, 0, 0);
        LottieAnimationView complete = row.findViewById(R.id.ie);
        // Waits up to 200 × 10 ms for the Lottie composition to load, so the completion animation
        // can start.
        for (int i = 0; i < 200 && complete.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row that showed skin 1 is recycled for skin 2, whose download just completed.
        SkinFragment.freeAdapter.animatedMap.put(1L, true);
        SkinFragment.freeAdapter.animatedMap.put(2L, true);
        SkinFragment.freeAdapter.progressMap.put(2L, 100);
        // Rebinds the holder that showed position 0 to position 1, which is skin 2.
        SkinFragment.freeAdapter.onBindViewHolder(grid.findContainingViewHolder(row), 1);
        assertTrue(complete.isAnimating());
        // Advances the clock in 100 ms steps, at most 100 times, until the animation ends.
        for (int i = 0; i < 100 && complete.isAnimating(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // When the animation ends, the view hides and only skin 2's flag is cleared. Skin 1's flag
        // stays true, so the end handler touches only the skin currently bound.
        assertEquals(View.GONE, complete.getVisibility());
        assertFalse(SkinFragment.freeAdapter.animatedMap.get(2L));
        assertTrue(SkinFragment.freeAdapter.animatedMap.get(1L));
    }

    @Test
    public void leavingTheScreenReleasesTheGrids() {
        open();
        // While the screen is open a grid observes the static adapter. After destroy, neither
        // adapter is still observed.
        assertTrue(SkinFragment.freeAdapter.hasObservers());
        controller.destroy();
        // Set to null so tearDown does not destroy the activity again.
        controller = null;

        assertFalse(SkinFragment.freeAdapter.hasObservers());
        assertFalse(SkinFragment.memberAdapter.hasObservers());
    }

    /** The main screen, whose booster takes the themes picked. */
    private void openMain() {
        // Setting booster makes open go through the main screen's theme entry.
        booster = Robolectric.buildActivity(MainActivity.class).setup().get().boosterFragement;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickIsStoredAndAppliedToTheBooster() {
        openMain();
        SkinFragment fragment = open();
        // Position 1 is skin 2. Across these tests the stored theme is the skin id minus one: skin
        // 1 gives 0, skin 2 gives 1, skin 3 gives 2 and skin 4 gives 3.
        item(fragment, 0, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ThemePrefs.getInstance().getInt(SkinFragment.THEME_KEY, 0));
        // Theme 1 sets the gx icon and theme 0 sets gw.
        assertEquals(R.mipmap.gx, shadowOf(booster.volIcon.getDrawable()).getCreatedFromResId());
        item(fragment, 0, 0).performClick();
        assertEquals(R.mipmap.gw, shadowOf(booster.volIcon.getDrawable()).getCreatedFromResId());
        // Both picks reached the callback in order.
        assertEquals(List.of(1, 0), applied);
        assertEquals(View.VISIBLE, item(fragment, 0, 0).findViewById(R.id.cx).getVisibility());
        assertEquals(View.GONE, item(fragment, 0, 1).findViewById(R.id.cx).getVisibility());
    }

    @Test
    public void memberSkinIsLockedUnlessSubscribed() {
        SkinFragment fragment = open(new Skin(4L, "Gold", "/x", null, null, true));
        // Unsubscribed, the member skin applies nothing, leaves the stored theme at its default of
        // 0, and shows the member-only toast.
        item(fragment, 1, 0).performClick();
        assertTrue(applied.isEmpty());
        assertEquals(0, ThemePrefs.getInstance().getInt(SkinFragment.THEME_KEY, 0));
        assertEquals(App.instance.getString(R.string.skin_member_only), ShadowToast.getTextOfLatestToast());

        PurchaseStatusManager.getInstance().setStatus(PurchaseStatusManager.SUBSCRIBED);
        item(fragment, 1, 0).performClick();
        // Once subscribed, skin 4 applies as theme 3.
        assertEquals(List.of(3), applied);
    }

    /** Serves the skin zip at /skin.zip (anything else: 404) on 127.0.0.1. */
    private String serve() throws Exception {
        // Builds the zip in memory with the single colors.json entry.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("colors.json"));
            out.write(COLORS.getBytes("UTF-8"));
        }
        // Port 0 lets the system choose a free port, which is read back for the returned base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/skin.zip");
            // A length of -1 sends the 404 with no body. A 200 declares the zip's exact size.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.size() : -1);
            // The body is closed in both cases so each exchange completes.
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    zip.writeTo(body);
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Clicks the download button of the first Free skin after 1 and 2 and waits for the end. */
    private void download(SkinFragment fragment, String id) throws Exception {
        // Position 2 is the first Free skin after the seeded ids 1 and 2. Its download button must
        // show before the click.
        View button = item(fragment, 0, 2).findViewById(R.id.ig);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The download task, keyed by the id string, holds the same Skin object as the adapter
        // row.
        assertSame(SkinFragment.freeAdapter.getData().get(2), DownloadUtils.getInstance().getTask(id).skin);
        // Polls up to 500 × 10 ms until the task is removed, which marks the end of the download
        // whether it succeeded or failed.
        for (int i = 0; i < 500 && DownloadUtils.getInstance().getTask(id) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(DownloadUtils.getInstance().getTask(id));
    }

    @Test
    public void downloadedSkinIsCompleteAndApplied() throws Exception {
        openMain();
        // Skin 3 starts with no local path, only the download address.
        SkinFragment fragment = open(new Skin(3L, "Neon", null, null, serve() + "/skin.zip", false));
        download(fragment, "3");

        // The zip is unpacked into filesDir/skin/3.
        File dir = new File(App.instance.getFilesDir(), "skin/3");
        assertEquals(COLORS, new String(Files.readAllBytes(new File(dir, "colors.json").toPath()), "UTF-8"));
        // Clearing cached entities makes the load re-read the row, which proves the path was
        // persisted.
        DbHelper.getInstance().getSkinDao().detachAll();
        assertEquals(dir.getAbsolutePath(), DbHelper.getInstance().getSkinDao().load(3L).getSkinUrl());
        assertEquals(100, (int) SkinFragment.freeAdapter.progressMap.get(3L));
        // Skin 3 is applied as theme 2 as soon as it is downloaded.
        assertEquals(2, ThemePrefs.getInstance().getInt(SkinFragment.THEME_KEY, 0));
        assertEquals(List.of(2), applied);
        assertEquals(0xFF112233, booster.tvSystem.getCurrentTextColor());
        assertEquals(View.GONE, item(fragment, 0, 2).findViewById(R.id.ig).getVisibility());
    }

    @Test
    public void failedDownloadLeavesTheSkinToTryAgain() throws Exception {
        // /gone.zip gets a 404, so the download fails.
        SkinFragment fragment = open(new Skin(3L, "Neon", null, null, serve() + "/gone.zip", false));
        download(fragment, "3");

        // On failure the path stays null, progress returns to 0, a toast reports the failure, and
        // the download button shows again.
        assertNull(DbHelper.getInstance().getSkinDao().load(3L).getSkinUrl());
        assertTrue(applied.isEmpty());
        assertEquals(0, (int) SkinFragment.freeAdapter.progressMap.get(3L));
        assertEquals(App.instance.getString(R.string.skin_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, item(fragment, 0, 2).findViewById(R.id.ig).getVisibility());
    }
}
