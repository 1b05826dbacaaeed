package com.calvofen.XingJiKuanGong;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
