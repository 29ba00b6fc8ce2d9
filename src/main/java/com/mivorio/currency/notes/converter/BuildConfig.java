package com.mivorio.currency.notes.converter;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
