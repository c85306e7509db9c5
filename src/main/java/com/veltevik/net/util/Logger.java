package com.veltevik.net.util;

import com.d.a.j;

/**
 * Each method forwards to j only while enabled is true. The flag is public and mutable and starts
 * as DEBUG_ON.
 */
public class Logger {
    private static final boolean DEBUG_ON = true;
    public static boolean enabled = DEBUG_ON;

    public static void logObject(Object object) {
        if (enabled) j.a(object);
    }

    public static void logDebug(String message){
        // An empty argument array is passed, so the message is used without extra arguments.
        if (enabled) j.b(message, new Object[0]);
    }

    public static void logDebugTagged(String tag, String message) {
        if (enabled) j.a(tag).b(message, new Object[0]);
    }

    public static void logValue(String value) {
        if (enabled) j.a((Object) value);
    }

    public static void logValueTagged(String tag, String value) {
        if (enabled) j.a(tag).a((Object) value);
    }

    public static void logXml(String xml) {
        if (enabled) j.d(xml);
    }

    public static void logErrorTagged(String tag, String message){
        if (enabled) j.a(tag).e(message);
    }

    public static void logWarn(String message){
        if (enabled) j.c(message, new Object[0]);
    }

    public static void logWarnTagged(String tag, String message){
        if (enabled) j.a(tag).d(message);
    }

    public static void logMessage(String message){
        if (enabled) j.b(message);
    }

    public static void logMessageTagged(String tag, String message){
        if (enabled) j.a(tag).b(message);
    }

    public static void logJson(String json) {
        if (enabled) j.c(json);
    }

    public static void logJsonTagged(String tag, String json) {
        if (enabled) j.a(tag).c(json);
    }
}
