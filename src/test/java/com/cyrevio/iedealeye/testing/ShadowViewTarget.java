package com.cyrevio.iedealeye.testing;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of Glide's once-per-process tag id: a device starts a new process for each
 * run, while the tests start JobApplication again in one JVM, where Glide's setTagId refuses a
 * second call. Each start sets the tag id afresh. Registered in robolectric.properties.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {

    @Implementation
    public static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
    }
}
