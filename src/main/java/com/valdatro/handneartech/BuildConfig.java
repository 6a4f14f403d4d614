package com.valdatro.handneartech;

/** What Gradle would generate: the fields the code reads. */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.6.0";
    public static final int VERSION_CODE = 260;
}
