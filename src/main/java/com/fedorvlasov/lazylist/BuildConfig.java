package com.fedorvlasov.lazylist;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
