package com.cyrevio.iedealeye;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyrevio.iedealeye";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 20200715;
  public static final String VERSION_NAME = "1.5";
  public static final boolean ENABLE_LOG = false;
}
