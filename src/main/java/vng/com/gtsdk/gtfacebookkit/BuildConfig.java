package vng.com.gtsdk.gtfacebookkit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "vng.com.gtsdk.gtfacebookkit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gtdefault";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
