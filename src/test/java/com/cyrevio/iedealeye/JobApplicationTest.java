/*
 * Checks that the application's onCreate, which Robolectric runs before the test, has done three
 * set-ups. DeployPrefs writes into the "deploy" shared preferences file, Logger output reaches the
 * log under the app name's tag, and ARouter can build its interceptor service from its loaded
 * route tables.
 */
package com.cyrevio.iedealeye;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrevio.ambulatory.DeployPrefs;
import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The application start: the manifest's JobApplication has run onCreate before the test.
 */
@RunWith(RobolectricTestRunner.class)
public class JobApplicationTest {

    @Test
    public void onCreateSetsUpPreferencesLoggerAndRouter() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JobApplication);

        DeployPrefs.putString("probe", "deploy");
        // Reading the key back through the plain Context API shows DeployPrefs stores into the
        // file named "deploy".
        assertEquals("deploy", app.getSharedPreferences("deploy", Context.MODE_PRIVATE).getString("probe", null));

        Logger.i("started");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The |= keeps the flag true once any log item matches both tag and message, so later
            // items cannot clear it.
            logged |= item.tag.equals(app.getString(R.string.app_name)) && item.msg.contains("started");
        }
        assertTrue(logged);

        // The interceptor service is found only through the route tables init loaded.
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation() instanceof InterceptorService);
    }
}
