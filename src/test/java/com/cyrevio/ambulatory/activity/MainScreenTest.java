/*
 * Checks which main screen staff sign-in leads to. On a phone, bottom tabs show one fragment at a
 * time, and accepting the shown dialogs records privacy agreement, after which a fresh
 * LaunchActivity goes straight to PhoneActivity. On an extra-large landscape screen, PadActivity
 * loads work screens into its details_layout pane.
 */
package com.cyrevio.ambulatory.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.padfragment.IconFragment;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.activity.LaunchActivity;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void firstStartGuidesSignsInShowsOneTabAtATimeLaterStartsGoStraightIn() {
        // On the default configuration sign-in lands on PhoneActivity; otherwise the cast fails.
        PhoneActivity main = (PhoneActivity) SignIn.staff(server);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(main.findViewById(R.id.tab_rb_work).isShown());
        assertTrue(fragments.findFragmentByTag("workBenchFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("albumFragment").isVisible());

        main.findViewById(R.id.tab_rb_my).performClick();
        waitFor(() -> fragments.findFragmentByTag("mineFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("workBenchFragment").isVisible());

        // Presses the positive button of every AlertDialog shown so far, which is what must set
        // the privacy flag waited for next.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(AppUtils::isPrivacyAgreed);
        // A later start with the session kept goes straight to the main screen.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Launch work queued on the main looper within the first second runs before the started
        // activity is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SignIn.next(launch) instanceof PhoneActivity);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletOpensTheWorkScreensInItsDetailPane() {
        // The xlarge-land qualifier makes sign-in end on PadActivity, whose detail pane starts on
        // IconFragment.
        PadActivity main = (PadActivity) SignIn.staff(server);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.details_layout) instanceof IconFragment);
        assertTrue(fragments.findFragmentByTag("workBenchFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("mineFragment").isVisible());

        // Tapping ll_reg_list replaces what details_layout holds with a RegListFragment.
        main.findViewById(R.id.ll_reg_list).performClick();
        waitFor(() -> fragments.findFragmentById(R.id.details_layout) instanceof RegListFragment);
    }
}
