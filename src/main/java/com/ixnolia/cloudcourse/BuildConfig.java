package com.ixnolia.cloudcourse;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
