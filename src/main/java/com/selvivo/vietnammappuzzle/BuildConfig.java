package com.selvivo.vietnammappuzzle;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
