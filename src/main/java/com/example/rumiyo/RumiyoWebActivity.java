/*
 * Hosts a web app inside a full-screen WebView and supplies the native side it relies on:
 * notification channels, a push token fetch, runtime permission prompts, in-app update checks,
 * call audio routing and the opening of external links. onCreate builds the whole view tree in
 * code, with the WebView at the bottom, an error panel above it and a splash on top. It then
 * configures the WebView and either restores saved page state or loads the start page, and
 * revealWebView later cross-fades the splash away. Most fields are public so objects built with
 * this, such as the script bridge and the WebView clients, can reach them. resetAudioRoute undoes
 * routing only while audioModeSet is true, and onDestroy calls it before tearing the WebView down.
 */
package com.example.rumiyo;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.*;

public final class RumiyoWebActivity extends ComponentActivity {
    /**
     * Set to 0 in the static block and never read in this class; onCreate reads the same-named
     * field on the messaging service class for that class's side effect.
     */
    public static final int INIT_MARKER;

    public WebView webView;
    public FrameLayout rootLayout;
    public LinearLayout errorView;
    public FrameLayout splashView;
    /**
     * Written to the saved-state bundle under "cameraUri" and read back in onCreate, so the value
     * survives recreation of the activity.
     */
    public Uri cameraUri;
    public NetworkMonitor lifecycleHelper;
    /**
     * Volatile, so a write made on one thread is seen by the others without locking.
     */
    public volatile boolean callActive;
    public volatile String pendingUrl;
    public GeolocationPermissions.Callback geolocationCallback;
    public String pendingGeoOrigin;
    public Ringtone ringtone;
    public AppUpdateHelper updateHelper;

    // Brand palette.
    public final int accentColor = Color.parseColor("#FF5A4E");
    /**
     * Shared by the root, the error panel and the WebView, so no other colour shows through
     * between the layers while they swap.
     */
    public final int backgroundColor = Color.parseColor("#F6F6F9");
    public LinearLayout connectingView;
    /**
     * Bound to the main looper, so anything posted here, such as the splash step scheduled in
     * onCreate, runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * audioManager() casts whatever getValue() on this holder returns, and every routing call
     * goes through that accessor.
     */
    public final Lazy audioManagerHolder = LazyKt.lazy(new SystemServiceLookup(this, (byte) 1));
    /**
     * resetAudioRoute clears this before undoing the route, so a second call, including the one
     * from onDestroy, does nothing.
     */
    public boolean audioModeSet;

    // Activity result launchers.
    public final ActivityResultLauncher locationLauncher = registerForActivityResult(
            new ActivityResultCallback(this, (byte) 1), new ActivityResultContract((byte) 0));
    public final ActivityResultLauncher fileChooserLauncher = registerForActivityResult(
            new ActivityResultCallback(this, (byte) 2), new ActivityResultContract((byte) 2));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(
            new ActivityResultCallback(this, (byte) 3), new ActivityResultContract((byte) 0));
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultCallback(this, (byte) 4), new ActivityResultContract((byte) 1));
    public final ActivityResultLauncher mediaPermissionLauncher = registerForActivityResult(
            new ActivityResultCallback(this, (byte) 0), new ActivityResultContract((byte) 0));
    public PermissionRequest pendingPermissionRequest;
    public ValueCallback filePathCallback;
    /**
     * revealWebView sets webRevealed and returns early once it or loadFailed is true, so the fade
     * runs at most once and never over an error.
     */
    public boolean webRevealed;
    public boolean loadFailed;
    public boolean webLoaded;

    /** Names of UPI payment apps. */
    public final LinkedHashSet upiPackages;

    static {
        INIT_MARKER = 0;
    }

    {
        String[] upiNames = {"phonepe", "tez", "gpay", "paytmmp", "paytm", "bhim", "credpay"};
        LinkedHashSet upiSet = new LinkedHashSet<>(MapsKt.mapCapacity(upiNames.length));
        for (int i = 0; i < upiNames.length; i++) upiSet.add(upiNames[i]);
        upiPackages = upiSet;
    }

    /**
     * True for the apex host or a genuine ".vantel.example" subdomain. Matching the leading dot
     * rejects look-alike hosts such as "evil-vantel.example".
     */
    public static boolean isAppHost(String host) {
        // A null host short-circuits to false before any string work. The bare apex passes the
        // first test, while any host ending in the dotted suffix, such as one with a "m" label in
        // front, passes the second.
        return host != null
                && (host.equals("vantel.example") || StringsKt.endsWith(host, ".vantel.example", false));
    }

    /** Lowercase label for a media device type, or null when it isn't a routable audio device. */
    public static String deviceTypeName(AudioDeviceInfo d) {
        // Wired headsets, wired headphones and USB headsets all collapse to "wired", so a "wired"
        // request takes whichever of them the system lists first. Unknown types get null, so those
        // devices carry no label.
        switch (d.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: return "earpiece";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: return "speaker";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "wired";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: return "bluetooth";
            default: return null;
        }
    }

    /**
     * Routes in-call audio to the requested output ("speaker" | "earpiece" | "wired" | "bluetooth").
     * Uses {@code setCommunicationDevice} on API 31+ and the deprecated {@code setSpeakerphoneOn} /
     * {@code startBluetoothSco} path on older devices. Returns true when the route was applied.
     */
    public final boolean setCommunicationRoute(String route) {
        // On API 31+ the result is whatever setCommunicationDevice reports, and it is false when
        // no available device matched the route.
        if (Build.VERSION.SDK_INT >= 31) {
            // Pick the first available device whose label matches the requested route.
            Iterator it = audioManager().getAvailableCommunicationDevices().iterator();
            Object obj = null;
            while (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(deviceTypeName((AudioDeviceInfo) next), route)) {
                    obj = next;
                    break;
                }
            }
            // If the loop ended without a match, obj is still null, and the && returns false
            // without touching the audio manager.
            AudioDeviceInfo target = (AudioDeviceInfo) obj;
            return target != null && audioManager().setCommunicationDevice(target);
        }
        // Below API 31, any known label returns true without checking that such a device exists;
        // for example, "bluetooth" with no headset connected still returns true. Unknown labels
        // return false, and a null route throws NullPointerException from the string switch.
        switch (route) {
            case "speaker":
                // The SCO link is stopped before the speaker is switched on, so audio does not
                // stay on a headset.
                audioManager().stopBluetoothSco();
                audioManager().setBluetoothScoOn(false);
                audioManager().setSpeakerphoneOn(true);
                return true;
            case "bluetooth":
                // The speakerphone is switched off first, so it does not override the SCO link
                // that is started next.
                audioManager().setSpeakerphoneOn(false);
                audioManager().startBluetoothSco();
                audioManager().setBluetoothScoOn(true);
                return true;
            // Earpiece and wired requests are handled identically; no device is picked explicitly,
            // and both routes are simply switched off.
            case "earpiece":
            case "wired":
                // Drop the speaker and bluetooth routes.
                audioManager().stopBluetoothSco();
                audioManager().setBluetoothScoOn(false);
                audioManager().setSpeakerphoneOn(false);
                return true;
            default:
                return false;
        }
    }

    // ── Utility helpers ───────────────────────────────────────────────────────

    public final int dp(int value) {
        // Multiplies by density and truncates toward zero. For example, 240 at density 2.75 gives
        // 660 px, 18 at 1.5 gives 27 px, and 1 at 0.75 gives 0.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final AudioManager audioManager() {
        return (AudioManager) audioManagerHolder.getValue();
    }

    /**
     * Fades the WebView in over the splash and fades the splash out. Runs only once, and not at
     * all after a load failure.
     */
    public final void revealWebView() {
        if (webRevealed || loadFailed) return;
        webRevealed = true;

        // Alpha is zeroed first so the fade always starts from invisible; both animations last 260
        // ms so they cross, and the splash also grows to 106%.
        webView.setAlpha(0f);
        webView.animate().alpha(1f).setDuration(260).start();
        splashView.animate()
                .alpha(0f)
                .scaleX(1.06f)
                .scaleY(1.06f)
                .setDuration(260)
                .withEndAction(new SplashRunnable(this, (byte) 1))
                .start();
    }

    /** Runs a script in the page on the UI thread. Safe from any thread. */
    public final void evaluateScript(String script) {
        // runOnUiThread runs the ScriptRunnable at once when called on the UI thread; otherwise it
        // posts it to that thread.
        runOnUiThread(new ScriptRunnable(this, script, (byte) 0));
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (updateHelper != null) {
            AppUpdateHelper updateHelper = this.updateHelper;
            if (updateHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateHelper");
                throw null;
            }
            // Request code 9001 with any result other than RESULT_OK is only logged; nothing here
            // retries the update.
            if (requestCode == 9001 && resultCode != RESULT_OK) {
                Log.w("AppUpdateHelper", "Update flow cancelled or failed (resultCode: " + resultCode + ").");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is restored before anything else. API 33+ reads it through
        // BundleCompat.getCameraUri, older levels use the untyped getParcelable with the key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            cameraUri = Build.VERSION.SDK_INT >= 33
                    ? BundleCompat.getCameraUri(savedInstanceState)
                    : savedInstanceState.getParcelable("cameraUri");
        }

        // ── In-app updates: helper, shared update manager and install listener ─
        AppUpdateHelper helper = new AppUpdateHelper();
        helper.activity = this;
        AppUpdateComponent component;
        // Locked on AppUpdateManagerFactory.class, so only one AppUpdateComponent is ever cached in
        // AppUpdateManagerFactory.component even if two threads race.
        // The application context is preferred so the cached object does not hold this activity;
        // this is used only when no application context is available.
        synchronized (AppUpdateManagerFactory.class) {
            component = AppUpdateManagerFactory.component;
            if (component == null) {
                Context applicationContext = getApplicationContext();
                DeferredCall contextSource = new DeferredCall(applicationContext == null ? this : applicationContext, (byte) 13);
                component = AppUpdateManagerFactory.component = new AppUpdateComponent(contextSource);
            }
        }
        AppUpdateManager updateManager = (AppUpdateManager) component.managerSource.invoke();
        helper.updateManager = updateManager;
        InstallListener installListener = new InstallListener(helper);
        helper.installListener = installListener;
        // A failed registration is only logged and the helper is still kept, which is why the
        // unregister in onDestroy is also wrapped in a try.
        try {
            updateManager.registerListener(installListener);
        } catch (Exception e) {
            Log.w("AppUpdateHelper", "Could not register install listener: " + e.getMessage());
        }
        this.updateHelper = helper;
        AppUpdateHelper.checkForUpdate(helper);

        this.lifecycleHelper = new NetworkMonitor(this, new DeferredCall(this, (byte) 9));
        NetworkMonitor lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.start();
        }

        // Block screenshots and screen recording of the window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // ── Notification Channels ─────────────────────────────────────────────────
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only on API 26+. The ids "messages", "host_status" and "offers" are
            // what notifications must name to land in them.
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                // Reading the static field makes sure the service class is initialised first.
                int marker = RumiyoMessagingService.INIT_MARKER;
                ft.a(this);
                z5.k();
                NotificationChannel chats = new NotificationChannel(
                        "messages", "Chats & Greetings", NotificationManager.IMPORTANCE_HIGH);
                chats.setDescription("Direct chat messages and automated host greetings");
                chats.enableVibration(true);
                // With private lockscreen visibility, the lock screen shows that a chat
                // notification arrived but hides its content.
                chats.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                z5.k();
                NotificationChannel hostStatus = new NotificationChannel(
                        "host_status", "Host Updates", NotificationManager.IMPORTANCE_DEFAULT);
                hostStatus.setDescription("Notifications when your favorite hosts come online or go live");
                hostStatus.enableVibration(true);

                z5.k();
                NotificationChannel offers = new NotificationChannel(
                        "offers", "Coin Offers & Rewards", NotificationManager.IMPORTANCE_DEFAULT);
                offers.setDescription("Special coin discounts, bonuses, and platform gifts");

                nm.createNotificationChannels(CollectionsKt.listOf(new NotificationChannel[]{chats, hostStatus, offers}));
            }
        }

        // ── FCM Token Fetch ───────────────────────────────────────────────────────
        try {
            // Any exception, such as Firebase not being initialised, is swallowed, so the rest of
            // onCreate still runs and the app just goes without a push token.
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            TaskCompletionSource source = new TaskCompletionSource();
            messaging.executor.execute(new CompletingRunnable(messaging, source, (byte) 6));
            Task task = source.task;
            PushTokenCallback listener = new PushTokenCallback(this, (byte) 3);
            SuccessListener successListener = new SuccessListener(listener, (byte) 5);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        } catch (Exception ignored) {}

        // ── Android 13+ Runtime Notification Permission ───────────────────────────
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

        Window window = getWindow();
        // The API level picks which helper gets the window and false: one class for 30+, another
        // for older levels.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompatApi30.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompatLegacy.setDecorFitsSystemWindows(window, false);
        }
        // getDecorView makes sure the decor view exists before a controller wraps the window.
        getWindow().getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 30 ? new InsetsControllerApi30(window)
                : sdk >= 26 ? new InsetsControllerApi26(window) : new InsetsController(window))
                .setLightSystemBars();
        WebView.setWebContentsDebuggingEnabled(false); // remote debugging of page content stays off

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(this.backgroundColor);
        this.rootLayout = root;

        this.webView = new WebView(this);

        FrameLayout splash = new FrameLayout(this);
        // The gradient centre sits at 50% of the width and 42% of the height, and its radius is
        // 60% of the screen height; a 2400 px tall screen gives 1440 px.
        float cx = 0.5f;
        float cy = 0.42f;
        GradientDrawable background = new GradientDrawable();
        background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        background.setGradientRadius(splash.getResources().getDisplayMetrics().heightPixels * 0.6f);
        background.setGradientCenter(cx, cy);
        background.setColors(new int[]{Color.parseColor("#2A0F4A"), Color.parseColor("#0C051A")});
        splash.setBackground(background);

        ImageView mascot = new ImageView(splash.getContext());
        mascot.setImageResource(com.rumiyo.live.R.mipmap.ic_launcher_foreground);
        // A 240 dp square centred on the splash; it is animated 36 dp upward below.
        splash.addView(mascot, new FrameLayout.LayoutParams(dp(240), dp(240), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));

        LinearLayout brand = new LinearLayout(splash.getContext());
        brand.setOrientation(LinearLayout.VERTICAL);
        brand.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView name = new TextView(splash.getContext());
        name.setText("Vantel");
        name.setTextColor(Color.WHITE);
        name.setTextSize(COMPLEX_UNIT_SP, 30.0f);
        name.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        name.setLetterSpacing(-0.01f);
        name.setGravity(Gravity.CENTER);
        name.setAlpha(0f);
        // The name and tagline start transparent and 12 dp low, so their animations slide them up
        // into place.
        name.setTranslationY(dp(12));
        brand.addView(name);
        TextView tagline = new TextView(splash.getContext());
        tagline.setText("Real people. Real conversations.");
        tagline.setTextColor(Color.argb(225, 255, 255, 255));
        tagline.setTextSize(COMPLEX_UNIT_SP, 15.0f);
        tagline.setGravity(Gravity.CENTER);
        tagline.setPadding(0, dp(6), 0, 0);
        tagline.setAlpha(0f);
        tagline.setTranslationY(dp(12));
        brand.addView(tagline);
        // In a FrameLayout, a centred child is shifted by its full top margin, so the text block
        // sits 170 dp below centre, under the mascot.
        FrameLayout.LayoutParams brandLp = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        brandLp.topMargin = dp(170);
        splash.addView(brand, brandLp);

        LinearLayout connecting = new LinearLayout(splash.getContext());
        connecting.setOrientation(LinearLayout.HORIZONTAL);
        connecting.setGravity(Gravity.CENTER);
        // The connecting row starts fully transparent; connectingView keeps a reference so other
        // code can change it later.
        connecting.setAlpha(0f);
        ProgressBar spinner = new ProgressBar(connecting.getContext());
        // The spinner is tinted opaque white, like the retry text.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        connecting.addView(spinner, new LinearLayout.LayoutParams(dp(18), dp(18)));
        TextView label = new TextView(connecting.getContext());
        label.setText("Connecting\u2026");
        label.setTextColor(Color.argb(210, 255, 255, 255));
        label.setTextSize(COMPLEX_UNIT_SP, 13.0f);
        label.setPadding(dp(10), 0, 0, 0);
        connecting.addView(label);
        this.connectingView = connecting;
        FrameLayout.LayoutParams connectingLp = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        connectingLp.bottomMargin = dp(64);
        splash.addView(connecting, connectingLp);

        // The timeline is mascot from 0 to 420 ms, name from 140 to 520 ms and tagline from 220 to
        // 600 ms, all easing out with the same interpolator.
        DecelerateInterpolator easing = new DecelerateInterpolator(2.0f);
        mascot.animate()
                .translationY(-dp(36))
                .setDuration(420L)
                .setInterpolator(easing)
                .start();
        name.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(140L)
                .setDuration(380L)
                .setInterpolator(easing)
                .start();
        tagline.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(220L)
                .setDuration(380L)
                .setInterpolator(easing)
                .start();

        // SplashRunnable with tag 0 runs on the main looper 2500 ms after onCreate.
        mainHandler.postDelayed(new SplashRunnable(this, (byte) 0), 2500L);
        this.splashView = splash;
        LinearLayout errorLayout = new LinearLayout(this);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setBackgroundColor(this.backgroundColor);
        errorLayout.setPadding(dp(32), dp(32), dp(32), dp(32));
        // The error panel starts GONE and has the same background as the root, so it is invisible
        // until shown.
        errorLayout.setVisibility(View.GONE);

        TextView title = new TextView(errorLayout.getContext());
        title.setText("No connection");
        title.setTextSize(COMPLEX_UNIT_SP, 22.0f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#15171C"));
        title.setGravity(Gravity.CENTER);
        errorLayout.addView(title);
        TextView body = new TextView(errorLayout.getContext());
        body.setText("Vantel could not reach the internet. Check Wi-Fi or mobile data and try again.");
        body.setTextSize(COMPLEX_UNIT_SP, 15.0f);
        body.setTextColor(Color.parseColor("#6B6F7B"));
        body.setGravity(Gravity.CENTER);
        body.setPadding(0, dp(8), 0, dp(24));
        errorLayout.addView(body);
        Button retry = new Button(errorLayout.getContext());
        retry.setText("Try again");
        retry.setAllCaps(false);
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(COMPLEX_UNIT_SP, 16.0f);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setCornerRadius(dp(14));
        btnBg.setColor(this.accentColor);
        retry.setBackground(btnBg);
        retry.setPadding(dp(28), 0, dp(28), 0);
        retry.setOnClickListener(new RetryClickListener(this));
        // The button is as wide as its text and padding and a fixed 50 dp tall.
        errorLayout.addView(retry, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(50)));
        this.errorView = errorLayout;

        // The order of addView sets the stacking: the WebView at the bottom, then the error panel,
        // with the splash added last so it covers both until revealed.
        root.addView(this.webView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        root.addView(this.errorView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        root.addView(this.splashView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        setContentView(root);
        final FrameLayout insetRoot = this.rootLayout;
        if (insetRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        InsetsPaddingListener insetsListener = new InsetsPaddingListener((byte) 0);
        // ViewCompat attaches the InsetsPaddingListener to the root layout.
        ViewCompat.setOnApplyWindowInsetsListener(insetRoot, insetsListener);

        WebSettings s = this.webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Media can start playing without a user gesture.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setAllowFileAccess(false);
        s.setAllowContentAccess(false);
        // Pop-ups and extra windows are off, so window.open cannot create new windows.
        s.setJavaScriptCanOpenWindowsAutomatically(false);
        s.setSupportMultipleWindows(false);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        // A secure page may never load plain-http subresources.
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setGeolocationEnabled(true);
        // Off-screen pre-rasterising lets the page render while it is still hidden under the
        // splash.
        s.setOffscreenPreRaster(true);
        if (Build.VERSION.SDK_INT >= 26) {
            s.setSafeBrowsingEnabled(true);
        }
        // A token is appended to the default user agent, so the server can tell requests from this
        // app apart from those of an ordinary browser.
        s.setUserAgentString(s.getUserAgentString() + " RumiyoApp/1.9.3 (user; play)");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.webView.setBackgroundColor(this.backgroundColor);
        
        // Pages reach RumiyoNativeBridge through a global object under this name; on modern API
        // levels only its methods annotated @JavascriptInterface are callable.
        this.webView.addJavascriptInterface(new RumiyoNativeBridge(this), "RumiyoNative");
        this.webView.setWebViewClient(new RumiyoWebViewClient(this));
        this.webView.setWebChromeClient(new RumiyoWebChromeClient(this));
        
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));
        // On recreation, the saved back/forward history is restored instead of reloading the start
        // page.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl("https://vantel.example/web/");
        }
    }

    @Override
    public final void onDestroy() {
        // Call audio is reset and any ringtone stopped before the view teardown, so the device is
        // not left in call mode or ringing.
        resetAudioRoute();
        Ringtone ringtone = this.ringtone;
        if (ringtone != null) {
            ringtone.stop();
        }
        this.ringtone = null;

        // Detach the install listener so it can't fire into a dead Activity.
        AppUpdateHelper updateHelper = this.updateHelper;
        if (updateHelper != null) {
            try {
                updateHelper.updateManager.unregisterListener(updateHelper.installListener);
            } catch (Exception ignored) {
            }
        }

        NetworkMonitor lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            NetworkWatcher monitor = lifecycleHelper.watcher;
            if (monitor.isRegistered()) {
                monitor.unregister();
            }
            lifecycleHelper.watching = false;
        }
        this.lifecycleHelper = null;

        WebView wv = this.webView;
        if (wv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The WebView is detached from its parent before destroy(), so it is no longer in the view
        // tree when torn down.
        ViewParent viewParent = wv.getParent();
        ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (viewGroup != null) {
            WebView child = this.webView;
            if (child == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            viewGroup.removeView(child);
        }

        WebView finalWv = this.webView;
        if (finalWv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        finalWv.destroy();
        // super.onDestroy comes last, so all the cleanup above runs while the fields are still
        // set.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Check the update state again whenever the activity resumes.
        AppUpdateHelper updateHelper = this.updateHelper;
        if (updateHelper != null) {
            // Update availability is asked again on every resume, and UpdateStatusCallback with
            // tag 1 receives a successful result.
            Task updateTask = updateHelper.updateManager.getUpdateStatus();
            UpdateStatusCallback updateCallback = new UpdateStatusCallback(updateHelper, (byte) 1);
            SuccessListener successListener = new SuccessListener(updateCallback, (byte) 2);
            updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        }
        NetworkMonitor lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.retryIfConnected();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Uri uri = cameraUri;
        // cameraUri is only written when it is non-null, so onCreate reads null when it was never
        // set.
        if (uri != null) {
            outState.putParcelable("cameraUri", uri);
        }
        WebView wv = this.webView;
        if (wv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The history is saved into the same bundle that onCreate later passes to restoreState.
        wv.saveState(outState);
    }

    // ── Utilities ─────────────────────────────────────────────────────────────

    /**
     * Opens an external URI (UPI apps, tel:, mailto:, intent:). `intent:` URIs are parsed with
     * `Intent.parseUri` so the scheme becomes a launchable intent; a missing UPI app is reported
     * to the page, other failures are ignored.
     */
    public final void openExternalUri(Uri uri) {
        try {
            Intent intent;
            if (Intrinsics.areEqual(uri.getScheme(), "intent")) {
                // Restrict the parsed intent to browsable targets: no explicit component or selector.
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With no component or selector, the system resolves the intent by action, data
                // and category, so a link cannot name a specific activity.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            // If nothing handles the intent, startActivity throws ActivityNotFoundException. A
            // "upi:" link with no app installed then shows a toast, while a "tel:" link with no
            // dialer fails silently.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing UPI app is reported to the page.
            if (Intrinsics.areEqual(uri.getScheme(), "upi")) {
                // The && guard calls window.toast only if the page defines it.
                evaluateScript("window.toast && window.toast('No UPI app found on this phone.')");
            }
        } catch (Exception ignored) {
            // A malformed link must never take the native app down with it.
        }
    }

    /**
     * Runs the action on the main thread and waits up to two seconds for it to finish.
     */
    public final void runOnMainThread(AudioRouteAction action) throws InterruptedException {
        // Already on the main thread: run directly, since waiting on the latch here would deadlock.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.apply();
            return;
        }
        // await returns when the latch opens or after two seconds, whichever comes first, and its
        // result is not checked, so callers must not assume the action ran. An interrupt
        // propagates as InterruptedException.
        CountDownLatch done = new CountDownLatch(1);
        runOnUiThread(new CompletingRunnable(action, done, (byte) 11));
        done.await(2L, TimeUnit.SECONDS);
    }

    /** Drops the call audio route and returns the device to its normal MODE_NORMAL state. */
    public final void resetAudioRoute() {
        if (!audioModeSet) return;
        audioModeSet = false;
        // API 31+ clears the communication device; older levels switch off both SCO and the
        // speakerphone. MODE_NORMAL is then set in both cases.
        if (Build.VERSION.SDK_INT >= 31) {
            audioManager().clearCommunicationDevice();
        } else {
            audioManager().stopBluetoothSco();
            audioManager().setBluetoothScoOn(false);
            audioManager().setSpeakerphoneOn(false);
        }
        audioManager().setMode(AudioManager.MODE_NORMAL);
    }
}
