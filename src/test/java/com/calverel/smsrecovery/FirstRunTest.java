/*
 * Drives the app under Robolectric from the launcher, through the first-run screens, to the home
 * fragment, and checks the stored preferences along the way. launch() advances the main looper one
 * simulated second at a time until the launcher starts its next activity, then builds MainActivity
 * from that intent; the other test classes reuse it to start the way the system would.
 * shownFragment() runs pending main-thread work and then reads the primary navigation fragment
 * inside the nav host, which is how each step finds the screen it must drive. Each test registers
 * DeviceData providers before launching and grants permissions through DeviceData before answering
 * a request.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.fragments.DisclaimerFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.PermissionsFragment;
import com.calverel.smsrecovery.views.fragments.SelectLanguageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import utils.PreferenceHelper;

/** A first run: the launcher, then language, disclaimer and permissions, then home. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** Launches the app and follows it to MainActivity, as the system would start it. */
    static ActivityController<MainActivity> launch() {
        // setup() runs create, start and resume, so the launcher has posted its delayed work
        // before the loop starts advancing time.
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = null;
        // At most ten one-second steps, and the loop ends at the first recorded start; a launcher
        // that waits three seconds ends it after the third step.
        for (int second = 0; second < 10 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Passing the launcher's intent gives MainActivity the same extras; the controller is
        // returned so tests can recreate, pause or resume it later.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Idling first lets pending navigation and fragment transactions commit; read before that, the
     * previous screen would still be the primary navigation fragment.
     */
    static Fragment shownFragment(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void firstRunGoesThroughLanguageDisclaimerAndPermissionsToHome() {
        // The fake providers must exist before launch, because the app queries them while it
        // starts.
        DeviceData.registerProviders();
        ActivityController<MainActivity> controller = launch();

        // The cast doubles as a check: a first run that opens on any other screen throws here.
        SelectLanguageFragment language = (SelectLanguageFragment) shownFragment(controller.get());
        RecyclerView list = language.getView().findViewById(R.id.rvLanguageList);
        View next = language.getView().findViewById(R.id.btnDone);
        // Next waits for a pick: pressed before one, it would have no language to store.
        assertFalse(next.isEnabled());
        // The row at position 0 is the one the assertion below expects to store "en".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("en", PreferenceHelper.getString("language"));
        // language_change set together with the language is what sends the next start past the
        // language screen.
        assertTrue(PreferenceHelper.getBoolean("language_change"));

        // The new locale recreates the screen, which then resumes at the disclaimer.
        controller.recreate();
        DisclaimerFragment disclaimer = (DisclaimerFragment) shownFragment(controller.get());
        // The start button turns enabled only after a delay, so seven simulated seconds pass
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(disclaimer.binding.btnStart.isEnabled());
        disclaimer.binding.btnStart.performClick();

        PermissionsFragment permissions = (PermissionsFragment) shownFragment(controller.get());
        permissions.binding.allowButton.performClick();
        // Robolectric records the request instead of showing the system dialog, so the test must
        // answer it itself.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertTrue(request.requestedPermissions.length > 0);
        // Granting first keeps later permission checks consistent with the result below, whose
        // fresh int array is all zeros, that is PERMISSION_GRANTED for every entry.
        DeviceData.grant(request.requestedPermissions);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);

        assertTrue(shownFragment(controller.get()) instanceof MainFragment);
        assertTrue(PreferenceHelper.getBoolean("not_first_run"));
    }

    @Test
    public void allowWithEveryPermissionAlreadyHeldEndsTheFirstRunToo() {
        DeviceData.registerProviders();
        // With a language and language_change already stored, the launch skips language selection
        // and opens on the disclaimer, which the cast below relies on.
        PreferenceHelper.putString("language", "en");
        PreferenceHelper.putBoolean("language_change", true);
        ActivityController<MainActivity> controller = launch();
        ((DisclaimerFragment) shownFragment(controller.get())).binding.btnStart.performClick();
        PermissionsFragment permissions = (PermissionsFragment) shownFragment(controller.get());

        // Granted meanwhile from the system's app settings, as after "don't ask again".
        DeviceData.grant(PreferenceHelper.permissions);
        // No permission result is fed in here, so reaching home shows that Allow checks the
        // permissions already held.
        permissions.binding.allowButton.performClick();
        assertTrue(shownFragment(controller.get()) instanceof MainFragment);
        assertTrue(PreferenceHelper.getBoolean("not_first_run"));
    }
}
