package com.prirarix.utils;

public final class BuildConfig {
}
