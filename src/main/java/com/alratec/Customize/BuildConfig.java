package com.alratec.Customize;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
