/*
 * Robolectric tests of the web activity. Each test starts from a freshly set-up activity and plays
 * the part of the system or the page by calling the WebView client, chrome client, bridge or
 * activity callbacks directly, then checks fields and shadow state. Time passes only through idle,
 * which advances the paused main looper, so delayed animations and posted work run only when a
 * test idles. Permission prompts are answered through answer. Bridge calls run through
 * onBridgeThread on a separate thread while the main looper turns, since the bridge may post work
 * to the main thread.
 */
package com.example.rumiyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class RumiyoWebActivityTest {
    static final String CAMERA = "android.permission.CAMERA";
    static final String AUDIO = "android.permission.RECORD_AUDIO";
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    /**
     * NAMES is the extra under which the system's permission prompt carries the requested names;
     * answer reads it and echoes it back in the result.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Kept so tests can drive the lifecycle (pause, recreate, destroy); activity is replaced
     * whenever start or recreate builds a new one.
     */
    ActivityController<RumiyoWebActivity> controller;
    RumiyoWebActivity activity;

    @Before
    public void launch() {
        // Resets the static update component and clears the offered version, so by the update
        // manager's rule (no property means version 0) no update is offered at launch.
        AppUpdateManagerFactory.component = null;
        System.clearProperty("vantel.update.versionCode");
        // Granted before launch so the activity opens no notification prompt; otherwise that
        // prompt would be the first activity started for result in every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFY);
        start();
    }

    /**
     * Can be called again mid-test to launch a new activity after changing permissions or the
     * offered version; the old controller is simply dropped.
     */
    void start() {
        controller = Robolectric.buildActivity(RumiyoWebActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advances the paused looper's clock by millis and runs every task due by then; idle(0) runs
     * only tasks that are already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    WebChromeClient chrome() {
        return activity.webView.getWebChromeClient();
    }

    /**
     * Every method of the proxy returns mainFrame, so isForMainFrame() reports it; a call to a
     * method with another return type would throw ClassCastException.
     */
    WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    RumiyoNativeBridge bridge() {
        // The bridge is looked up by the name the activity registered it under; null if no
        // interface of that name was added.
        return (RumiyoNativeBridge) shadowOf(activity.webView).getJavascriptInterface("RumiyoNative");
    }

    /**
     * The most recent script passed to evaluateJavascript, or null if none has been run yet.
     */
    String lastScript() {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** Answers the permission prompt the activity opened, as the system does; returns what it asked. */
    String[] answer(int... grants) {
        // getNextStartedActivityForResult consumes the entry, so successive answer calls take
        // successive prompts in order, and a call with no prompt pending fails with a
        // NullPointerException.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = prompt.getStringArrayExtra(NAMES);
        // Grants match the asked names by position, 0 for granted and -1 for denied; for example
        // answer(-1, 0) on [FINE, COARSE] denies fine and grants coarse.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        return asked;
    }

    /** Runs a bridge call on another thread, as the WebView does, while the main looper turns. */
    static <T> T onBridgeThread(Callable<T> call) throws Exception {
        // If the call waits on work it posted to the main thread, only this loop's idle(10) lets
        // that work run; the 5 ms sleep gives the other thread time to progress. task.get rethrows
        // a failure of the call wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        while (!task.isDone()) {
            idle(10);
            Thread.sleep(5);
        }
        return task.get();
    }

    /**
     * A page permission request with a fixed origin whose grant and deny only record the outcome,
     * so tests can read what the activity decided.
     */
    static class PageRequest extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        PageRequest(String... resources) {
            this.resources = resources;
        }

        public Uri getOrigin() {
            return Uri.parse("https://vantel.example");
        }

        public String[] getResources() {
            return resources;
        }

        public void grant(String[] granted) {
            this.granted = granted;
        }

        public void deny() {
            denied = true;
        }
    }

    @Test
    public void launchLoadsStartPageWithChannelsAndBridge() {
        // Launch loads the site's web root, creates three notification channels including
        // host_status, and adds the bridge.
        assertEquals("https://vantel.example/web/", shadowOf(activity.webView).getLastLoadedUrl());
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        assertEquals(3, nm.getNotificationChannels().size());
        assertNotNull(nm.getNotificationChannel("host_status"));
        assertNotNull(bridge());
    }

    @Test
    public void pageFinishingRevealsWebViewAndRemovesSplash() {
        // Finishing the page sets both flags at once; 3000 ms of looper time then lets the splash
        // be detached, and the connecting row never fades in because the page finished first.
        client().onPageFinished(activity.webView, "https://vantel.example/web/");
        assertTrue(activity.webLoaded && activity.webRevealed);
        idle(3000);
        assertNull(activity.splashView.getParent());
        assertEquals(0f, activity.connectingView.getAlpha(), 0f);
    }

    @Test
    public void slowPageFadesInConnectingRow() {
        // The connecting row starts transparent; with no page finish, 3 s of looper time leaves it
        // fully shown.
        assertEquals(0f, activity.connectingView.getAlpha(), 0f);
        idle(3000);
        assertEquals(1f, activity.connectingView.getAlpha(), 0f);
    }

    @Test
    public void mainFrameErrorShowsPanelAndTryAgainReloads() {
        // An error on a subresource leaves loadFailed clear; only a main-frame error sets it, and
        // the later page finish then keeps the WebView hidden, shows the error panel and hides the
        // splash.
        client().onReceivedError(activity.webView, request(false), null);
        assertFalse(activity.loadFailed);
        client().onReceivedError(activity.webView, request(true), null);
        client().onPageFinished(activity.webView, "https://vantel.example/web/");
        assertTrue(activity.loadFailed);
        assertFalse(activity.webRevealed);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals(View.GONE, activity.splashView.getVisibility());

        // Child 2 of the error panel is the button that retries: clicking it hides the panel,
        // clears loadFailed and reloads exactly once, and the next page finish reveals the
        // WebView.
        activity.errorView.getChildAt(2).performClick();
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertFalse(activity.loadFailed);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        client().onPageFinished(activity.webView, "https://vantel.example/web/");
        assertTrue(activity.webRevealed);
    }

    @Test
    public void networkComingBackOrResumeRetriesFailedLoad() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The activity registers exactly one network callback; onAvailable with no failed load
        // causes no reload, and idle(0) runs anything the callback posted.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onAvailable(null);
        idle(0);
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());

        client().onReceivedError(activity.webView, request(true), null);
        callback.onAvailable(null);
        idle(0);
        assertFalse(activity.loadFailed);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        // A resume retries a failed load too, taking the reload count from 1 to 2; destroy
        // unregisters the network callback.
        client().onReceivedError(activity.webView, request(true), null);
        controller.pause().resume();
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void linksStayOpenOutsideOrAreBlocked() {
        // Links on the site's host or a subdomain stay in the WebView, while a lookalike such as
        // evil-vantel.example does not count as the site.
        for (String url : new String[]{"https://vantel.example/web/chat", "https://m.vantel.example/x"}) {
            assertFalse(url, client().shouldOverrideUrlLoading(activity.webView, url));
        }
        // Other web hosts and tel, mailto, upi, phonepe and intent links are taken from the
        // WebView and handed to another app as a started activity.
        for (String url : new String[]{"https://evil-vantel.example/", "https://other.example/", "tel:123",
                "mailto:a@b.example", "upi://pay?pa=x@y", "phonepe://pay", "intent://pay#Intent;scheme=upi;end"}) {
            assertTrue(url, client().shouldOverrideUrlLoading(activity.webView, url));
            assertNotNull(url, shadowOf(activity).getNextStartedActivity());
        }
        // file and javascript URLs are swallowed: the WebView doesn't load them and nothing is
        // started.
        for (String url : new String[]{"file:///etc/hosts", "javascript:alert(1)"}) {
            assertTrue(url, client().shouldOverrideUrlLoading(activity.webView, url));
            assertNull(url, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void upiLinkWithNoAppTellsThePage() {
        // checkActivities(true) makes a start fail when no activity resolves the intent, so the
        // upi link has no handler and the page is told through a script.
        shadowOf(activity.getApplication()).checkActivities(true);
        client().shouldOverrideUrlLoading(activity.webView, "upi://pay?pa=x@y");
        assertTrue(lastScript().contains("No UPI app found on this phone."));
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        // With history, back goes back one page and keeps the activity; without it, back finishes
        // the activity.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationRestoresHistoryAndCameraUri() {
        // The history entry and cameraUri must survive recreate through saved instance state; the
        // restored WebView's last URL is the saved entry, not the start page.
        shadowOf(activity.webView).pushEntryToHistory("https://vantel.example/web/chat");
        activity.cameraUri = Uri.parse("content://media/external/images/media/7");
        activity = controller.recreate().get();
        assertEquals(Uri.parse("content://media/external/images/media/7"), activity.cameraUri);
        assertEquals("https://vantel.example/web/chat", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void notificationPermissionAskedOnlyWhenMissing() {
        // Launch had the permission granted, so nothing was started for result; after denying it
        // and relaunching, the new activity asks for exactly that permission, and granting it is
        // logged first under the activity's tag.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity.getApplication()).denyPermissions(NOTIFY);
        start();
        assertArrayEquals(new String[]{NOTIFY}, answer(0));
        assertEquals("Notification permission granted: true",
                ShadowLog.getLogsForTag("RumiyoWebActivity").get(0).msg);
    }

    @Test
    public void geolocationGrantedWhenHeldOrWhenEitherIsGranted() {
        // With neither location permission held, the prompt asks for fine and coarse; one grant of
        // the two is enough to allow the origin, and the pending callback and origin are then
        // cleared.
        ArrayList<String> answers = new ArrayList<>();
        chrome().onGeolocationPermissionsShowPrompt("https://vantel.example",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertArrayEquals(new String[]{FINE, COARSE}, answer(-1, 0));
        assertNull(activity.geolocationCallback);
        assertNull(activity.pendingGeoOrigin);

        // With coarse already held, the second prompt is allowed at once and opens no permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(COARSE);
        chrome().onGeolocationPermissionsShowPrompt("https://m.vantel.example",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertEquals(Arrays.asList("https://vantel.example true", "https://m.vantel.example true"), answers);
    }

    @Test
    public void mediaRequestGetsTheGrantedResources() {
        // Camera granted and microphone denied leaves only video capture granted to the page, and
        // the pending request is cleared.
        PageRequest both = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome().onPermissionRequest(both);
        assertArrayEquals(new String[]{CAMERA, AUDIO}, answer(0, -1));
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, both.granted);
        assertNull(activity.pendingPermissionRequest);

        // When nothing asked for is granted, the page request is denied rather than granted an
        // empty list.
        PageRequest audio = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome().onPermissionRequest(audio);
        answer(-1);
        assertTrue(audio.denied);

        // With camera already held, the request is granted in full without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        PageRequest video = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(video);
        assertArrayEquals(video.resources, video.granted);
    }

    @Test
    public void fileChooserDeliversPhotoPicksOrNull() {
        ArrayList<Object> received = new ArrayList<>();
        ValueCallback<Uri[]> page = uris -> received.add(uris == null ? null : Arrays.asList(uris));
        // The chooser first asks for the camera; once it is granted, the chooser intent carries a
        // capture intent that writes to cameraUri.
        chrome().onShowFileChooser(activity.webView, page, null);
        assertArrayEquals(new String[]{CAMERA}, answer(0));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Later results reuse this chooser's request code, so one code serves every file chooser.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(activity.cameraUri, capture.getParcelableExtra("output"));
        // RESULT_OK with no data means the camera photo was taken, so cameraUri alone is delivered
        // and the callback is cleared.
        activity.onActivityResult(chooser.requestCode, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(activity.cameraUri), received.get(0));
        assertNull(activity.filePathCallback);

        chrome().onShowFileChooser(activity.webView, page, null);
        // With the camera denied, the chooser has no capture intent.
        answer(-1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult().intent.getExtras().get(Intent.EXTRA_INITIAL_INTENTS));
        // Opening a chooser while one is pending answers the pending one with null
        // (received.get(1)); the newest chooser then gets every ClipData item, in order.
        chrome().onShowFileChooser(activity.webView, page, null);
        assertNull(received.get(1));
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.parse("content://a/1")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://a/2")));
        activity.onActivityResult(chooser.requestCode, Activity.RESULT_OK, picked);
        assertEquals(Arrays.asList(Uri.parse("content://a/1"), Uri.parse("content://a/2")), received.get(2));

        // A cancelled result hands the page null, which it needs in order to open the chooser
        // again.
        chrome().onShowFileChooser(activity.webView, page, null);
        activity.onActivityResult(chooser.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(received.get(3));
    }

    @Test
    public void bridgeRoutesCallAudioAndResetsItOnce() throws Exception {
        RumiyoNativeBridge bridge = bridge();
        AudioManager am = activity.getSystemService(AudioManager.class);
        // Only a speaker is offered as a communication device, so routing to bluetooth fails and
        // an unknown route name also returns false.
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        shadowOf(am).setAvailableCommunicationDevices(Arrays.asList(speaker));
        onBridgeThread(() -> { bridge.setCallActive(true); return null; });
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, am.getMode());
        assertTrue(activity.callActive && activity.audioModeSet);
        assertTrue(onBridgeThread(() -> bridge.setAudioRoute("speaker")));
        assertEquals(speaker, am.getCommunicationDevice());
        assertFalse(onBridgeThread(() -> bridge.setAudioRoute("bluetooth")));
        assertFalse(onBridgeThread(() -> bridge.setAudioRoute("car")));

        // Ending the call restores MODE_NORMAL, clears the device and both flags. The later
        // destroy must not touch a mode it didn't set, so MODE_IN_CALL, set from outside, survives
        // it.
        onBridgeThread(() -> { bridge.setCallActive(false); return null; });
        assertEquals(AudioManager.MODE_NORMAL, am.getMode());
        assertNull(am.getCommunicationDevice());
        assertFalse(activity.callActive || activity.audioModeSet);
        am.setMode(AudioManager.MODE_IN_CALL);
        controller.pause().stop().destroy();
        assertEquals(AudioManager.MODE_IN_CALL, am.getMode());
    }

    @Test
    public void bridgeRingtonePlaysUntilStoppedOrDestroyed() throws Exception {
        RumiyoNativeBridge bridge = bridge();
        // Media info for the default ringtone URI gives the shadow media player a 60 s source to
        // play.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        onBridgeThread(() -> { bridge.startRingtone(); return null; });
        Ringtone ringtone = activity.ringtone;
        assertTrue(ringtone.isPlaying());
        // Stopping also clears the field; a ringtone still playing when the activity is destroyed
        // is stopped by destroy.
        onBridgeThread(() -> { bridge.stopRingtone(); return null; });
        assertFalse(ringtone.isPlaying());
        assertNull(activity.ringtone);
        onBridgeThread(() -> { bridge.startRingtone(); return null; });
        ringtone = activity.ringtone;
        controller.pause().stop().destroy();
        assertFalse(ringtone.isPlaying());
    }

    @Test
    public void bridgeOpensExternalLinks() throws Exception {
        RumiyoNativeBridge bridge = bridge();
        // openExternal starts an ACTION_VIEW intent with the given URI as its data.
        onBridgeThread(() -> { bridge.openExternal("tel:123"); return null; });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("tel:123"), started.getData());
    }

    @Test
    public void pushTokenReachesThePage() throws Exception {
        // The messaging client keeps one token per process, so this equals the activity's token.
        // The activity fetches it off the main thread, so the loop waits up to 200 rounds of 10 ms
        // looper time and 5 ms real sleep for the script.
        String token = FirebaseMessaging.getInstance(FirebaseApp.getInstance()).token();
        for (int i = 0; i < 200 && lastScript() == null; i++) {
            idle(10);
            Thread.sleep(5);
        }
        assertEquals("window.onPushToken && window.onPushToken(\"" + token + "\")", lastScript());
    }

    @Test
    public void failedTokenFetchHandsThePageNothing() {
        String before = lastScript();
        // The failing fetch is built by hand: the runnable completes the source, and a success
        // listener wrapping the activity's push-token callback is added with a direct executor. An
        // unchanged last script shows nothing was sent to the page.
        TaskCompletionSource source = new TaskCompletionSource();
        new CompletingRunnable(null, source, (byte) 6).run(); // the fetch throws
        source.task.addOnSuccessListener(Runnable::run, new SuccessListener(new PushTokenCallback(activity, (byte) 3), (byte) 5));
        assertEquals(before, lastScript());
    }

    @Test
    public void updateFlowRunsOnlyWhenANewerVersionIsOffered() {
        // With no offered version, 100 ms of looper time brings no update log at all.
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("AppUpdateManager").isEmpty());

        // 194 is above the installed versionCode, so the relaunch starts the flexible flow with
        // 9001; the posted downloaded report then leads to the install.
        System.setProperty("vantel.update.versionCode", "194");
        start();
        idle(100);
        assertEquals("Flexible update accepted (request 9001)", ShadowLog.getLogsForTag("AppUpdateManager").get(0).msg);
        assertEquals("Update installed: versionCode 194", ShadowLog.getLogsForTag("AppUpdateManager").get(1).msg);

        // A cancelled result for request 9001 is logged under the helper's tag.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("AppUpdateHelper").get(0).msg.contains("cancelled"));
    }

    @Test
    public void downloadedUpdateIsCompletedOnResume() {
        // The old activity is destroyed first so that, when the download is reported, no listener
        // completes it and only the acceptance is logged. The relaunch's status check then sees
        // the downloaded state and completes the update on resume.
        controller.pause().stop().destroy();
        System.setProperty("vantel.update.versionCode", "195");
        // The shared manager, now with no install listener, downloads an update.
        ((AppUpdateManager) AppUpdateManagerFactory.component.managerSource.invoke()).startFlexibleUpdate(null, 9001);
        idle(100);
        assertEquals(1, ShadowLog.getLogsForTag("AppUpdateManager").size());
        start();
        idle(100);
        assertEquals("Update installed: versionCode 195", ShadowLog.getLogsForTag("AppUpdateManager").get(1).msg);
    }
}
