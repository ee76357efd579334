/*
 * Each test runs the launch screen into MainActivity with startMain, then drives taps, building
 * every started activity from its intent by hand. The first checks that an unpaid user gets no
 * loaded interstitial, empty banner slots and an unpaid answer after picking a plan. The second
 * hands billing one purchase before launch and expects the paid key set and the remove-ads row
 * hidden. The third walks About, rating, the privacy page and Help. Static state in
 * InterstitialAdManager and BillingClientImpl outlives a test, so tests reset what they read, and
 * waitFor polls for results that appear only after later looper turns.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ad.InterstitialAdManager;
import ad.InterstitialLoader;
import androidx.window.layout.AdShowRecordKt;
import androidx.window.layout.i_2;
import app.billing.BillingClientImpl;
import app.datastore.DataStoreCore;
import com.android.billingclient.api.Purchase;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.databinding.HelpContentBinding;
import com.belritro.diarybook.main.databinding.WebViewBinding;
import com.belritro.diarybook.main.ui.aboutus.AboutUsActivity;
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity;
import com.belritro.diarybook.main.ui.dialog.RemoveAdDialog;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.MoreFragment;
import com.belritro.diarybook.main.ui.more.help.DiaryHelpActivity;
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment;
import com.belritro.diarybook.main.ui.webview.WebViewActivity;
import com.belritro.zandroid.ratemodule.RateDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Ads, removing ads, rating, About, Help and the web page. The ad SDK stand-in fills no ad (its
 * failure callback), the billing stand-in knows no purchase unless the test hands it one; the
 * device has a Play Store whose billing service binds, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AdsBillingPagesTest {

    /**
     * The package that the billing bind intent is limited to and that the store service is
     * registered under.
     */
    private static final String PLAY = "com.android.vending";
    /**
     * DataStoreCore key that the tests read with default 0; they expect 0 before a purchase and 1
     * after one.
     */
    private static final String PAID_STATE = "kadkglronetime";

    @Before
    public void deviceHasPlayStore() {
        // The billing client binds with this action and package, so the package manager must
        // resolve this exact intent to a service; the isReady check in the first test depends on
        // it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PLAY);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PLAY;
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        // Robolectric hands this Binder to any bindService call for that component, which lets the
        // connection complete without a real store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(PLAY, info.serviceInfo.name), new Binder());
    }

    @After
    public void noPurchases() {
        // Test purchases are set through a static method and survive the test, so they are cleared
        // here to keep one test's paid state out of the next.
        BillingClientImpl.setTestPurchases(Collections.emptyList());
    }

    @Test
    public void unpaidUserSeesNoAdAndBuyingIsAnsweredUnpaid() throws Exception {
        // Set explicitly because a test that runs first has had no @After clear before it.
        BillingClientImpl.setTestPurchases(Collections.emptyList());
        // Zeroed so the check below proves a failure arrived during this test.
        InterstitialAdManager.loadRetryCount = 0;
        // Baselines taken before launch; since no ad is shown, both must be unchanged at the end.
        int shownToday = i_2.s().getShowCount();
        long lastShown = AdShowRecordKt.getLastAdShowTime();

        MainActivity main = startMain();
        // Relies on the bind registered in deviceHasPlayStore.
        assertTrue("billing not connected", main.getBillingManager().getBillingClient().isReady());
        assertEquals(0, DataStoreCore.getInstance().getInt(0, PAID_STATE));

        // The interstitial asked for at start went to the ad SDK and came back unfilled.
        assertNoInterstitialLoaded();
        // The check is at least one rather than exactly one, so any number of failures during
        // startMain's idling passes.
        assertTrue("no failure callback reached the ad manager", InterstitialAdManager.loadRetryCount >= 1);
        assertFalse(InterstitialAdManager.loading);
        // A false result must leave the show count and last show time equal to the baselines,
        // which the next two lines check.
        assertFalse("an ad was shown", main.showSaveInterstitialAd(null));
        assertEquals(shownToday, i_2.s().getShowCount());
        assertEquals(lastShown, AdShowRecordKt.getLastAdShowTime());

        // Statistics holds the ad slots: they stay empty.
        Fragment stats = showTab(main, R.id.main_bottom_bar_tab4);
        assertTrue(stats instanceof StatisticsFragment);
        // Zero children in the banner container means no ad view was ever added.
        assertEquals(0, ((ViewGroup) stats.getView().findViewById(R.id.banner_ad_layout)).getChildCount());

        // The editor opens with no ad in the way.
        main.findViewById(R.id.main_bottom_bar_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = nextOpened(main);
        assertEquals(DiaryEditActivity.class.getName(), edit.getComponent().getClassName());
        // Robolectric never starts activities itself, so the editor is built from the captured
        // intent and then checked not to have closed at start.
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        editor.finish();

        // More → remove ads: the plans are offered; buying one is not paid, ads stay on.
        MoreFragment more = (MoreFragment) showTab(main, R.id.sv);
        View removeRow = more.getView().findViewById(R.id.v9);
        assertEquals(View.VISIBLE, removeRow.getVisibility());
        removeRow.performClick();
        // The one-cell array lets the lambda both poll for the dialog and hand it out; the dialog
        // is added through the fragment's child manager, which may need several looper turns.
        RemoveAdDialog[] dialog = new RemoveAdDialog[1];
        waitFor(() -> (dialog[0] = find(more.getChildFragmentManager().getFragments(), RemoveAdDialog.class)) != null);
        // Plan 1 is preselected; tapping the forever option moves the selection to 2, which is the
        // plan then confirmed.
        assertEquals(1, dialog[0].getSelectedPlan());
        dialog[0].binding.removeAdForever.performClick();
        assertEquals(2, dialog[0].getSelectedPlan());
        // Reset so the toast checked below can only come from this confirm.
        ShadowToast.reset();
        dialog[0].binding.removeAdConfirmBtn.performClick();
        // The purchase answer is asynchronous: waitFor steps the looper until some toast exists,
        // then its text must match the app string.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.fu), ShadowToast.getTextOfLatestToast());
        // The key is still 0 and the row still shown, so nothing marked the user as paid.
        assertEquals(0, DataStoreCore.getInstance().getInt(0, PAID_STATE));
        assertEquals(View.VISIBLE, removeRow.getVisibility());
    }

    @Test
    public void paidUserHasTheAdSlotsHidden() throws Exception {
        // One purchase is handed to the billing client before launch; Purchase parses the JSON
        // string and takes sig as its signature.
        BillingClientImpl.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.0001\",\"packageName\":\"com.belritro.diary.journal\",\"productId\":\"200000999\","
                        + "\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":true}", "sig")));
        MainActivity first = startMain();
        // The store's answer reaches the app's own paid check.
        assertEquals(1, DataStoreCore.getInstance().getInt(0, PAID_STATE));
        MoreFragment more = (MoreFragment) showTab(first, R.id.sv);
        View firstRow = more.getView().findViewById(R.id.v9);
        // The row hides only once the purchase check has run, so its visibility is polled.
        waitFor(() -> firstRow.getVisibility() == View.GONE);

        // The next start asks the ad SDK for nothing and shows no ad.
        InterstitialAdManager.loadRetryCount = 0;
        InterstitialAdManager.loading = false;
        MainActivity main = startMain();
        // Still 0 means no load failure reached the ad manager during the second start.
        assertEquals(0, InterstitialAdManager.loadRetryCount);
        assertNoInterstitialLoaded();
        assertFalse(main.showSaveInterstitialAd(null));
        // Checked again after the show attempt, so that attempt must not have produced a load
        // failure either.
        assertEquals(0, InterstitialAdManager.loadRetryCount);
        // The new activity has its own MoreFragment, so the row is looked up again rather than
        // reused from the first one.
        more = (MoreFragment) showTab(main, R.id.sv);
        View removeRow = more.getView().findViewById(R.id.v9);
        waitFor(() -> removeRow.getVisibility() == View.GONE);
    }

    @Test
    public void aboutRatingHelpAndWebPage() throws Exception {
        MainActivity main = startMain();
        // The tab is shown first so the entries clicked below are in main's view hierarchy.
        showTab(main, R.id.sv);

        main.findViewById(R.id.uv).performClick();
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        TextView contact = about.findViewById(R.id.contact_us);
        // The message is the actual text, so a failure shows what was displayed.
        assertTrue(String.valueOf(contact.getText()), String.valueOf(contact.getText()).contains("support@journal.example"));
        // The address is a mail link (app.aboutus.MailLinkSpan, the copy that is built).
        android.text.Spanned contactText = (android.text.Spanned) contact.getText();
        // Exactly one span of that class must exist, covering exactly the address characters and
        // nothing around them.
        app.aboutus.MailLinkSpan[] links = contactText.getSpans(0, contactText.length(), app.aboutus.MailLinkSpan.class);
        assertEquals(1, links.length);
        assertEquals("support@journal.example", contactText.subSequence(
                contactText.getSpanStart(links[0]), contactText.getSpanEnd(links[0])).toString());

        // Four stars: thanked with a toast, no store page.
        RateDialog rate = openRateDialog(about);
        // Stars are reached through mDataBinding and the confirm button through binding; both
        // fields sit on the dialog.
        rate.mDataBinding.star4.performClick();
        assertEquals(4, rate.rating);
        ShadowToast.reset();
        rate.binding.confirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A four-star confirm gives a toast with the app string and leaves the dialog no longer
        // added; nextOpened returns null because nothing was started.
        assertEquals(about.getString(R.string.ny), ShadowToast.getTextOfLatestToast());
        assertNull(find(about.getSupportFragmentManager().getFragments(), RateDialog.class));
        assertNull(nextOpened(about));

        // Five stars: the store page opens.
        rate = openRateDialog(about);
        rate.mDataBinding.star2.performClick();
        assertEquals(2, rate.rating);
        rate.mDataBinding.star5.performClick();
        assertEquals(5, rate.rating);
        rate.binding.confirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextOpened(about);
        assertNotNull("five stars opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the store's details address with the app's own package name appended,
        // so it follows whatever package the test runs under.
        assertEquals("https://play.google.com/store/apps/details?id=" + about.getPackageName(), store.getDataString());

        // The privacy policy opens in the web page screen.
        about.findViewById(R.id.y_).performClick();
        WebViewActivity web = follow(about, WebViewActivity.class);
        // The toolbar title must equal the app string for this page.
        assertEquals(web.getString(R.string.lr), String.valueOf(web.getToolbar().getTitle()));
        WebViewBinding webBinding = (WebViewBinding) web.getBinding();
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so no page is
        // fetched.
        assertEquals("https://policy.example/privacy_policy.html", shadowOf(webBinding.webView).getLastLoadedUrl());

        // Help from the more tab: all six topics, folded until tapped.
        main.findViewById(R.id.v0).performClick();
        DiaryHelpActivity help = follow(main, DiaryHelpActivity.class);
        LinearLayout topics = ((HelpContentBinding) help.getBinding()).helpContentLayout;
        assertEquals(6, topics.getChildCount());
        // Titles are matched by position: titles[0] with child 0 through titles[5] with child 5.
        int[] titles = {R.string.d8, R.string.d_, R.string.db, R.string.dd, R.string.df, R.string.dh};
        for (int i = 0; i < 6; i++) {
            assertEquals(help.getString(titles[i]), topicTitle(topics.getChildAt(i)));
        }
        // The first topic's answer starts GONE; one click makes it VISIBLE, and it must then hold
        // that topic's answer text.
        View first = topics.getChildAt(0);
        TextView answer = first.findViewById(R.id.content);
        assertEquals(View.GONE, answer.getVisibility());
        first.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(help.getString(R.string.d7), String.valueOf(answer.getText()));

        // Help for Google Drive: topics 4 and 5 only, without their numbers.
        Intent driveHelp = new Intent(main, DiaryHelpActivity.class).putExtra("from", "google_drive");
        DiaryHelpActivity drive = Robolectric.buildActivity(DiaryHelpActivity.class, driveHelp).setup().get();
        LinearLayout driveTopics = ((HelpContentBinding) drive.getBinding()).helpContentLayout;
        assertEquals(2, driveTopics.getChildCount());
        // Expected titles lose a leading number and dot, so a title starting "4." is compared
        // without those two characters; the ^ anchor keeps replaceFirst at the start.
        assertEquals(drive.getString(R.string.dd).replaceFirst("^4\\.", ""), topicTitle(driveTopics.getChildAt(0)));
        assertEquals(drive.getString(R.string.df).replaceFirst("^5\\.", ""), topicTitle(driveTopics.getChildAt(1)));
    }

    /**
     * String.valueOf turns a null text into the word null instead of throwing, so a missing title
     * fails as a mismatch.
     */
    private static String topicTitle(View topic) {
        return String.valueOf(((TextView) topic.findViewById(R.id.title)).getText());
    }

    private static RateDialog openRateDialog(AboutUsActivity about) throws InterruptedException {
        // Clicks the rate entry, then polls until a RateDialog is added; each new dialog must
        // start at rating 0.
        about.findViewById(R.id.zg).performClick();
        RateDialog[] shown = new RateDialog[1];
        waitFor(() -> (shown[0] = find(about.getSupportFragmentManager().getFragments(), RateDialog.class)) != null);
        assertEquals(0, shown[0].rating);
        return shown[0];
    }

    private static void assertNoInterstitialLoaded() {
        // Passes when there is no pending ad id and every loader unit is idle with no ad object;
        // an empty adList passes the loop with nothing checked.
        assertNull(InterstitialAdManager.pendingAdId);
        for (InterstitialLoader unit : InterstitialAdManager.adList) {
            assertNull(unit.ad.interstitialAd);
            assertFalse(unit.ad.isLoading);
        }
    }

    private static MainActivity startMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances 15 s of looper time so the launch screen's delayed work has run; the next
        // started activity must then be MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent the launch screen started, so any extras it
        // carried are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The user stays on the main screen a moment: its delayed start work (ad preloads) runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    private static Fragment showTab(MainActivity main, int tab) {
        // After the click and a drain, the last visible fragment in manager order is returned; the
        // assert fails when none is visible.
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f;
        }
        assertNotNull(shown);
        return shown;
    }

    private static <T extends android.app.Activity> T follow(FragmentActivity from, Class<T> type) {
        // Drains pending work first so the click's startActivity has happened, then builds the
        // started activity and drains again for its start work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextOpened(from);
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The next screen opened, past the system's permission prompt (started activities are kept app-wide). */
    private static Intent nextOpened(android.app.Activity from) {
        // Skips any number of consecutive permission intents; returns null when the queue is empty
        // or holds only those.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        // A fragment still listed but no longer added is skipped, which lets the four-star case
        // assert that the dialog is gone.
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of idle plus a 20 ms sleep, about 6 s of real time. The final idle
        // and check decide, so a condition met in the last round still passes.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
