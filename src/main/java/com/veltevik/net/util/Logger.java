/*
 * Static shortcuts over the orhanobut Logger for debug, info, warning, error, JSON and XML output;
 * the tagged variants call t(tag) first so that one message carries the given tag.
 */
package com.veltevik.net.util;

/**
 * Each method forwards to the orhanobut Logger only while enabled is true. The flag is public and
 * mutable and starts as DEBUG_ON.
 */
public class Logger {
    private static final boolean DEBUG_ON = true;
    /**
     * Public and mutable, so setting it false silences every method here at once.
     */
    public static boolean enabled = DEBUG_ON;

    public static void logObject(Object object) {
        if (enabled) com.orhanobut.logger.Logger.d(object);
    }

    public static void logDebug(String message){
        // The message is used as a format pattern with an empty argument list.
        if (enabled) com.orhanobut.logger.Logger.d(message, new Object[0]);
    }

    public static void logDebugTagged(String tag, String message) {
        if (enabled) com.orhanobut.logger.Logger.t(tag).d(message, new Object[0]);
    }

    public static void logValue(String value) {
        // The cast picks the d(Object) overload, so the text is printed as an object rather than
        // treated as a format pattern.
        if (enabled) com.orhanobut.logger.Logger.d((Object) value);
    }

    public static void logValueTagged(String tag, String value) {
        if (enabled) com.orhanobut.logger.Logger.t(tag).d((Object) value);
    }

    public static void logXml(String xml) {
        if (enabled) com.orhanobut.logger.Logger.xml(xml);
    }

    public static void logErrorTagged(String tag, String message){
        if (enabled) com.orhanobut.logger.Logger.t(tag).e(message);
    }

    public static void logWarn(String message){
        if (enabled) com.orhanobut.logger.Logger.w(message, new Object[0]);
    }

    /**
     * Two-argument overload that forwards to logWarnTagged, whereas the one-argument logWarn logs
     * untagged.
     */
    public static void logWarn(String tag, String message){
        logWarnTagged(tag, message);
    }

    public static void logWarnTagged(String tag, String message){
        if (enabled) com.orhanobut.logger.Logger.t(tag).w(message);
    }

    public static void logMessage(String message){
        if (enabled) com.orhanobut.logger.Logger.i(message);
    }

    public static void logMessageTagged(String tag, String message){
        if (enabled) com.orhanobut.logger.Logger.t(tag).i(message);
    }

    public static void logJson(String json) {
        if (enabled) com.orhanobut.logger.Logger.json(json);
    }

    public static void logJsonTagged(String tag, String json) {
        if (enabled) com.orhanobut.logger.Logger.t(tag).json(json);
    }

    public static void e(String message){
        if (enabled) com.orhanobut.logger.Logger.e(message);
    }
}
