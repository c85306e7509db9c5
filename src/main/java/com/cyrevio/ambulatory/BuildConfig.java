package com.cyrevio.ambulatory;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.cyrevio.ambulatory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200715;
  public static final String VERSION_NAME = "1.5";
}
