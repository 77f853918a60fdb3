package com.zaltanor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = false;
    public static final String APPLICATION_ID = "com.appincome.zaltanor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wdj1022";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
