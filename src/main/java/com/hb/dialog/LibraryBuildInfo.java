/*
 * Build constants of the dialog library: a non-debug release build with an empty flavor, version
 * 1.5.
 */
package com.hb.dialog;

/**
 * aar构建信息
 */
public final class LibraryBuildInfo {
    public static final boolean debug = false;
    public static final String libraryPackageName = "com.hb.dialog";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 20200715;
    public static final String versionName = "1.5";
}
