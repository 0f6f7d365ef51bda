package com.tonyodev.fetch2okhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for com.tonyodev.fetch2okhttp.OkHttpDownloader of Fetch2 (not served by the registry):
 * the HTTP client that the Fetch stand-in downloads with.
 */
public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    /** A GET of url through the client. */
    public Call newCall(String url) {
        return client.newCall(new Request.Builder().url(url).build());
    }
}
