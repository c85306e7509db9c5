package com.cyrevio.ambulatory.activity;

import android.support.v4.app.FragmentManager;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.padfragment.IconFragment;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {

    @Test
    public void firstStartGuidesSignsInAndShowsOneTabAtATime() {
        PhoneActivity main = (PhoneActivity) SignIn.staff(server);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(main.findViewById(R.id.tab_rb_work).isShown());
        assertTrue(fragments.findFragmentByTag("workBenchFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("albumFragment").isVisible());

        main.findViewById(R.id.tab_rb_my).performClick();
        waitFor(() -> fragments.findFragmentByTag("mineFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("workBenchFragment").isVisible());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletOpensTheWorkScreensInItsDetailPane() {
        PadActivity main = (PadActivity) SignIn.staff(server);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.details_layout) instanceof IconFragment);
        assertTrue(fragments.findFragmentByTag("workBenchFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("mineFragment").isVisible());

        main.findViewById(R.id.ll_reg_list).performClick();
        waitFor(() -> fragments.findFragmentById(R.id.details_layout) instanceof RegListFragment);
    }
}
