package com.solvanex.piano.winter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
