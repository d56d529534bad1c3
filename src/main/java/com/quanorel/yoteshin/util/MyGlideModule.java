/*
 * Glide configuration: a disk cache in the app's internal cache directory and an OkHttp-based
 * loader for URL requests. The builder and client are exposed through public static fields.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class MyGlideModule implements GlideModule {

    public static OkHttpClient client;
    public static GlideBuilder glideBuilder;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 50 is 52,428,800 bytes, a 50 MB cache limit.
        glideBuilder = builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 50));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // All GlideUrl loads go through this OkHttp client. The static field is replaced each
        // time this method runs.
        client = new OkHttpClient();
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
