package com.quanorel.yoteshin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
