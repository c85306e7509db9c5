package com.cyrevio.iedealeye.testing;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of JobApplication.onCreate's Glide set-up: on a device each app start is a new
 * process, so ViewTarget.setTagId runs once per process; under Robolectric every test starts the
 * application again in the same class loader, and Glide refuses a second call. This sets the tag
 * id each time. Registered for every test in robolectric.properties.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {

    @Implementation
    public static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
    }
}
