package com.mimetra.jalralix_c_watch;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
