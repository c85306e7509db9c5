package com.cyrevio.iedealeye;

import com.bumptech.glide.request.target.ViewTarget;
import com.veltevik.net.api.HttpClientManager;
import com.veltevik.net.util.SharedPrefsHelper;

import java.lang.reflect.Field;

/**
 * The manifest's JobApplication as Robolectric starts it for each test (it takes a "Test" class of
 * the application's name in its place). Each test is a new process on a device, so what the last
 * test's start left in static state is dropped first: the preferences bound then, the HTTP clients
 * cached with their token, and Glide's view tag id, which Glide lets be set once per process.
 */
public class TestJobApplication extends JobApplication {

    @Override
    public void onCreate() {
        SharedPrefsHelper.init(this, true);
        HttpClientManager.getInstance().release();
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field f = ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
