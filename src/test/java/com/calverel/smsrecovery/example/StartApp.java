/*
 * Launches the app the way the launcher would and reports what ends up on screen. The three
 * hostdevice content providers are registered first, then the manifest's launch activity is built
 * and set up. Each activity it starts is followed in turn until five one-second idle steps pass
 * with no new start. The final activity's class and its visible fragments are printed, and its
 * decor view is drawn to a PNG.
 */
package com.calverel.smsrecovery.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import hostdevice.CallLogProvider;
import hostdevice.ContactsProvider;
import hostdevice.SmsProvider;

/**
 * Starts the app as Android would: the manifest's Application, then its launcher activity, the
 * device's providers in place; lets it run until the screen settles, prints the activity and
 * fragment that show, and writes a picture of the screen to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registered under their authorities before any activity exists, so queries made during
        // start resolve to them.
        Robolectric.setupContentProvider(SmsProvider.class, SmsProvider.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLogProvider.AUTHORITY);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, resume and visible; the class named in the launch intent is
        // loaded by reflection.
        Activity shown = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Follow the activities the app starts, until none is started for a few seconds.
        for (int quiet = 0; quiet < 5; ) {
            // quiet counts consecutive seconds with no start and resets to 0 on any start, so the
            // loop ends five idle seconds after the last start. From then on only the newest
            // activity's started intents are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            shown = controller.setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity: " + shown.getClass().getName());
        if (shown instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                printFragments(fragment);
            }
        }
        View root = shown.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured decor view still
        // gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws
        // FileNotFoundException if target does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printFragments(Fragment fragment) {
        // Invisible fragments are not printed but are still descended into, so a visible child of
        // a hidden parent is listed.
        if (fragment.isVisible()) {
            System.out.println("Fragment: " + fragment.getClass().getName());
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            printFragments(child);
        }
    }
}
