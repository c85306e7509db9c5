// Stand-in for the Getui push SDK's core state (the SDK ships it under a letter name; the code
// reads it as com.igexin.push.core.f_2). PushManager fills it; the project's own message base
// com.igexin.sdk.c.a_2 copies these values when a message is built.
package com.igexin.push.core;

public class f_2 {
    /** Getui app id: the manifest meta-data PUSH_APPID, or "" when the manifest has none. */
    public static String a = "";
    /** Package name of the app that initialised the SDK. */
    public static String e = "";
    /** Client id made by PushManager.initialize. */
    public static String r_2 = "";
}
