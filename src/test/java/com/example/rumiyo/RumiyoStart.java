/*
 * Runs one Robolectric launch of the web activity and prints what it sees at each stage: the URL
 * loaded, the notification channels created, and whether the splash is still attached. The main
 * looper moves only when idleFor is called, so each idle step decides which delayed work has run
 * before the next check. Native graphics mode lets the decor view draw real pixels into the
 * bitmap. The page-finished step comes last, so the saved picture shows the window before the
 * WebView is revealed.
 */
package com.example.rumiyo;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the activity as the system would, plays the WebView's part (the page
 * finishing) and saves a picture of the window to target/vantel-start.png.
 * Run: mvn test -Dtest=RumiyoStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RumiyoStart {
    @Test
    public void start() throws Exception {
        // setup() carries the activity through create, start and resume, so its WebView, channels
        // and splash already exist here.
        RumiyoWebActivity activity = Robolectric.buildActivity(RumiyoWebActivity.class).setup().get();
        WebView webView = activity.webView;
        System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
        for (NotificationChannel channel : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println("Channel: " + channel.getId() + " (" + channel.getName() + ")");
        }
        // 700 ms of looper time lets the splash animations start and run before the picture is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the splash animations
        System.out.println("Splash shown: " + (activity.splashView.getParent() != null));
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on the decor view having
        // been laid out during setup().
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/vantel-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/vantel-start.png");

        // Robolectric's WebView never loads a page itself, so the registered client is told
        // directly that the last loaded URL finished. The one second of looper time that follows
        // lets the reveal and splash removal run before the last check.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Page finished; splash shown: " + (activity.splashView.getParent() != null));
    }
}
