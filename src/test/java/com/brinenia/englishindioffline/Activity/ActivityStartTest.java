/*
 * Robolectric tests that drive the start screen through its buttons and check the intents,
 * permission requests, toasts, dialogs, alarms and notifications each one produces. Each test
 * builds a fresh ActivityStart with start(), most read what it launched from the activity's
 * shadow, and where a click opens another screen that screen is built from the captured intent so
 * the test can go on. A static AdConfig value changed by a test is put back afterwards, since
 * static fields are shared by every test in the run.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdConfig;
import com.brinenia.englishindioffline.notrification.AlarmReceiver;
import com.brinenia.englishindioffline.notrification.BootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityStart start() {
        ActivityStart activity = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Runs work posted to the main looper during setup, so anything the screen schedules on
        // start is done before a test checks it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void startOpensHomeWithEveryTile() {
        ActivityStart activity = start();
        activity.findViewById(R.id.ivStart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());

        // Building the home screen from the captured intent gives it the extras the start screen
        // sent.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        int[] tiles = {R.id.ivsearchword, R.id.frmfav, R.id.frmhistory, R.id.frmphrs, R.id.frmvocu, R.id.hard,
                R.id.easy, R.id.midum, R.id.btnvoice, R.id.frmwordbook, R.id.camera, R.id.gallery,
                R.id.frmmwordsearch, R.id.frmche, R.id.frm2, R.id.frm3, R.id.frm5, R.id.frm6, R.id.frm7,
                R.id.frm8, R.id.frm10};
        for (int tile : tiles) {
            // isShown needs the view and all its ancestors to be visible, so a tile hidden inside
            // a hidden section fails.
            assertTrue(main.findViewById(tile).isShown());
        }
    }

    @Test
    public void shareSendsTheImageThroughTheFileProviderOnceReadAccessIsGranted() {
        ActivityStart activity = start();
        // Consumes any intent started during setup, so the checks below see only what the clicks
        // start.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.ivshare).performClick();
        // Without read access the first click only requests it, with request code 6, and starts
        // nothing.
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brinenia.englishindioffline.provider", stream.getAuthority());
        // The shared picture is written to image.png in the external cache before it is sent, and
        // must not be empty.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void rateAndMoreOpenTheirLinksOrToastWhenNothingHandlesThem() {
        ActivityStart activity = start();
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.ivrate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ivmore).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/developer"));

        // With activity checking on, an intent that no installed activity resolves makes
        // startActivity fail, so each button falls back to its toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.ivrate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivmore).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyShowsTheBundledPage() throws Exception {
        ActivityStart activity = start();
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.ivprivacy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class, next).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals(AdConfig.privacyUrl, shadowOf(webView).getLastLoadedUrl());
        // Opening the asset named by the URL's last segment fails the test if the page is not
        // bundled.
        privacy.getAssets().open(Uri.parse(AdConfig.privacyUrl).getLastPathSegment()).close();
    }

    @Test
    public void backLeadsToThankYouWhereExitFinishesAndCancelReturns() {
        ActivityStart activity = start();
        shadowOf(activity).getNextStartedActivity();
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityThankYou.class.getName(), next.getComponent().getClassName());

        ActivityThankYou thankYou = Robolectric.buildActivity(ActivityThankYou.class, next).setup().get();
        thankYou.findViewById(R.id.exit_dialog_cancel).performClick();
        // Cancel goes back to a new start screen, while exit finishes the thank-you screen.
        assertEquals(ActivityStart.class.getName(),
                shadowOf(thankYou).getNextStartedActivity().getComponent().getClassName());
        thankYou.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void promoButtonOpensThePromoPageInACustomTab() {
        ActivityStart activity = start();
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.qureka_button).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdConfig.promoUrl, tab.getDataString());
        // The promo link opens in a custom tab pinned to one browser package.
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void reminderPostsTheNotificationAndReArmsItself() {
        start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Start-up schedules the reminder and enables the boot receiver; both are checked before
        // the alarm list is cleared, so later checks see only new alarms.
        assertNotNull(alarms.getNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        alarms.getScheduledAlarms().clear();

        // Taken before onReceive runs, so the next alarm must be at least an hour after it.
        long before = System.currentTimeMillis();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("Reminder_ID", 1));
        // Any wake lock taken for the notification must be released by the time onReceive returns.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(app.getPackageName(), notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityStart.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
        assertTrue(alarms.getNextScheduledAlarm().triggerAtTime >= before + 60 * 60 * 1000);

        alarms.getScheduledAlarms().clear();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void updateDialogShowsOnlyWhenThisVersionIsListed() {
        try {
            // The two lists differ only in their last entry, so the dialog must appear for the one
            // that lists this build's version and not for the other.
            AdConfig.updateVersions = "10,21";
            start();
            assertNull(ShadowDialog.getLatestDialog());
            AdConfig.updateVersions = "10,1";
            start();
            // The first start showed no dialog, so the latest one comes from this second start.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AdConfig.updateVersions = "";
        }
    }
}
