/*
 * Robolectric tests that drive the main surah-list screen and the screens it opens. Each test
 * calls start() to build Index_Activity, then taps a row, picks a drawer or toolbar item, or
 * presses back, and reads the intent the activity started next. Where a target screen is checked,
 * the test builds that activity from the recorded intent itself. Player tests first register a
 * fake stream or an exception for surah 4's address, so preparation succeeds or fails as the test
 * needs.
 */
package com.blogspot.briberel.quran_mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Index_ActivityTest {
    /**
     * Store listing that the rating, share and back-dialog share tests expect to see at the end of
     * the started intent or text.
     */
    private static final String LISTING =
            "https://play.google.com/store/apps/details?id=com.blogspot.briberel.quran_mp3";
    private static final String DEVELOPER_PAGE =
            "https://play.google.com/store/apps/developer?id=Example+Developer";
    /**
     * Address the player must build for list position 3: the player adds one (3 + 1 = 4) and
     * formats that through its URL template.
     */
    private static final String SURAH_4 = "https://devsite.example/quran/mp3/004.mp3";

    private Index_Activity activity;

    @Before
    public void hostSetUp() {
        // As on a phone without Google Play services: the Facebook SDK's identifier lookup can't bind.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /**
     * setup() takes the activity through create, start and resume. A test that calls this twice
     * replaces the first instance with a fresh one that reads the current host state.
     */
    private void start() {
        activity = Robolectric.buildActivity(Index_Activity.class).setup().get();
    }

    /**
     * Runs the drawer menu's action for the id as a tap would; flags 0 asks for no special
     * handling.
     */
    private void select(int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Each call consumes one queued intent and returns null when none is left, so a null result
     * after an action shows that nothing was started.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the intent is a chooser, then returns the share intent it carries in
     * EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Finds a view in the drawer's first header, where the Google and Facebook banners sit.
     */
    private View header(int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        return navigationView.getHeaderView(0).findViewById(id);
    }

    @Test
    public void listShowsEverySurahInOrder() {
        start();
        ListView list = activity.findViewById(R.id.listView);
        // Expects 114 rows, each matching Title and starting with its 1-based number; for example,
        // index 0 must begin with "1.".
        assertEquals(114, list.getAdapter().getCount());
        for (int i = 0; i < 114; i++) {
            assertEquals(activity.Title[i], list.getAdapter().getItem(i));
            assertTrue(activity.Title[i].startsWith((i + 1) + "."));
        }
        // Builds the last row (index 113) with no view to recycle, to confirm that the adapter
        // puts the title in R.id.textView.
        View row = list.getAdapter().getView(113, null, list);
        assertEquals(activity.Title[113], ((TextView) row.findViewById(R.id.textView)).getText());
    }

    @Test
    public void tappingRowPlaysThatSurahWithPlayPauseAndReleases() {
        start();
        ListView list = activity.findViewById(R.id.listView);
        // Position 3 is the fourth row; the intent must carry that 0-based index, which the player
        // turns into surah 4.
        list.performItemClick(null, 3, 3);
        Intent intent = nextStarted();
        assertEquals(Mp3_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.Title[3], intent.getStringExtra("Title"));
        assertEquals(3, intent.getIntExtra("Position", -1));

        // Describes the stream as 60000 ms long with a 0 ms preparation delay, so prepareAsync
        // completes once the main looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SURAH_4),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        var controller = Robolectric.buildActivity(Mp3_Activity.class, intent).setup();
        Mp3_Activity player = controller.get();
        // Idling runs the prepared callback, which starts playback and switches the button to
        // pause.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.Title[3], ((TextView) player.findViewById(R.id.mp3_title)).getText());
        MediaPlayer mediaPlayer = player.mediaPlayer;
        assertEquals(DataSource.toDataSource(SURAH_4), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
        // The first click pauses and the second resumes, following the button's isPlaying branch.
        player.findViewById(R.id.play_pause).performClick();
        assertFalse(mediaPlayer.isPlaying());
        player.findViewById(R.id.play_pause).performClick();
        assertTrue(mediaPlayer.isPlaying());
        // Destroying the player runs onDestroy, whose release() moves the shadow player to END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void unplayableSourceShowsToast() {
        // Makes setDataSource throw for surah 4's address; the player catches the IOException and
        // shows a toast that contains its message.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SURAH_4), new IOException("unreachable"));
        Intent intent = new Intent().putExtra("Title", "4").putExtra("Position", 3);
        Robolectric.buildActivity(Mp3_Activity.class, intent).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unreachable"));
    }

    @Test
    public void googleBannersFollowTheNetwork() {
        start();
        // With the host's default network active, the first Google banner is shown.
        assertEquals(View.VISIBLE, header(R.id.adView1).getVisibility());
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fresh activity built by the second start() hides all three
        // Google banners.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        start();
        assertEquals(View.GONE, header(R.id.adView1).getVisibility());
        assertEquals(View.GONE, header(R.id.adView2).getVisibility());
        assertEquals(View.GONE, header(R.id.adView3).getVisibility());
    }

    @Test
    public void facebookBannersShowWhenGoogleBannerFails() throws InterruptedException {
        start();
        int[] containers = {R.id.nav_fb_bannner_ads1, R.id.nav_fb_bannner_ads2,
                R.id.nav_fb_bannner_ads3, R.id.nav_fb_bannner_ads4};
        for (int id : containers) {
            LinearLayout container = (LinearLayout) header(id);
            // Each Facebook container starts hidden, with a Facebook AdView as its first child.
            assertEquals(View.GONE, container.getVisibility());
            assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
        // The SDK reports the failure about a minute later, on its own threads' real-time clock.
        for (int i = 0; i < 480 && header(containers[0]).getVisibility() == View.GONE; i++) {
            // Each pass advances the main looper's clock by one second for posted callbacks and
            // sleeps 250 ms of real time for the SDK's threads. At most 480 passes run, about two
            // minutes of real time, before the asserts below decide the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(250);
        }
        for (int id : containers) {
            assertEquals(View.VISIBLE, header(id).getVisibility());
        }
        // Once the containers are shown, the latest toast must read "Fb Ads".
        assertEquals("Fb Ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quitDestroysBannersFinishesAndClosedInterstitialOpensStore() {
        start();
        // Back with the drawer closed opens the share-or-quit dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // SDK 5.1.0 keeps a banner's ad controller in field d until destroy() drops it.
        assertNotNull(ReflectionHelpers.getField(activity.fb_adView1, "d"));
        // The positive button quits: after idling, the activity is finishing and the first and
        // fourth banners have dropped their controllers, but no store page is opened yet.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(ReflectionHelpers.getField(activity.fb_adView1, "d"));
        assertNull(ReflectionHelpers.getField(activity.fb_adView4, "d"));
        assertNull(nextStarted());
        // Reads the private interstitial by reflection and calls its listener's onAdClosed by
        // hand; only then must the developer page open as a view intent.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        interstitial.getAdListener().onAdClosed();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(DEVELOPER_PAGE, intent.getDataString());
    }

    @Test
    public void webPagesOpenInTheApp() {
        start();
        // This drawer item must start WebViewActivity with the link in extra "Website_link", not
        // an outside browser.
        select(R.id.nav_quran);
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://quran.com/", intent.getStringExtra("Website_link"));
        // Builds the page from that same intent to check that it loads the link, enables
        // JavaScript and sets a client.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://quran.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getWebViewClient());

        // The toolbar's settings item also opens the in-app page, with its own link extra.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("sampledevsite", nextStarted().getStringExtra("Website_link"));
    }

    @Test
    public void tasbihCountsAndResets() {
        start();
        select(R.id.action_Tasbih_menu);
        Intent intent = nextStarted();
        assertEquals(TasbihActivity.class.getName(), intent.getComponent().getClassName());
        TasbihActivity tasbih = Robolectric.buildActivity(TasbihActivity.class, intent).setup().get();
        TextView count = tasbih.findViewById(R.id.count_text);
        // Three taps must show "3", and reset must show "0".
        for (int i = 0; i < 3; i++) {
            tasbih.findViewById(R.id.count_button).performClick();
        }
        assertEquals("3", count.getText().toString());
        tasbih.findViewById(R.id.reset_button).performClick();
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void ratingFallsBackToHttpsListing() {
        start();
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // device. Only the https listing has a handler here, registered as a browser, so the
        // intent that gets started must be that listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LISTING)), browser);
        select(R.id.nav_rating);
        assertEquals(LISTING, nextStarted().getDataString());
    }

    @Test
    public void moreAppsAndPrivacyOpenTheirPages() {
        start();
        // Both items must start intents whose data is their page: first the developer page, then
        // the privacy page as a view intent.
        select(R.id.nav_more_app_play_store);
        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
        select(R.id.nav_Privacy_Policy);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://devsite.example/p/privacy-policy.html", intent.getDataString());
    }

    @Test
    public void shareOffersAppNameAndListing() {
        start();
        // Sharing goes through a chooser whose text names the app and ends with the listing.
        select(R.id.nav_share);
        String text = chosen(nextStarted()).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.app_name)));
        assertTrue(text.endsWith(LISTING));
    }

    @Test
    public void hindiIsComingSoon() {
        start();
        // This item only shows a toast and starts nothing.
        select(R.id.nav_al_quran_hindi);
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesOpenDrawerWithoutDialog() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation. Back must then close it, and since closing animates,
        // the loop drives the scroller with computeScroll and 16 ms looper steps, up to 100
        // frames, until the drawer reports closed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog was created, so the drawer consumed the back press.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksShareOrQuit() {
        start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Share Or Quit !!!!", title.getText().toString());
        // The neutral button shares: after idling, a chooser offers text that ends with the
        // listing.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String text = chosen(nextStarted()).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Jahannum Se Bacha Lena."));
        assertTrue(text.endsWith(LISTING));

        // A second back opens a new dialog. Its negative button only dismisses it: the activity
        // keeps running and starts nothing.
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }
}
