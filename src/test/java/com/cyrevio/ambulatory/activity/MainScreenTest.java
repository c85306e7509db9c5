package com.cyrevio.ambulatory.activity;

import android.support.v4.app.FragmentManager;

import com.cyrevio.ambulatory.R;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;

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
}
