package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.OkHttpClient;

/**
 * Stand-in for com.tonyodev.fetch2.FetchConfiguration of Fetch2 (not served by the registry). The
 * stand-in keeps its downloads in memory, starts each at once, downloads each file whole (no
 * resume, no hash check) and retries only on retry(id); the builder takes the other settings
 * and keeps none.
 */
public class FetchConfiguration {
    public final String namespace;
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final OkHttpDownloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        namespace = builder.namespace;
        concurrentLimit = builder.concurrentLimit;
        progressReportingIntervalMillis = builder.progressReportingIntervalMillis;
        httpDownloader = builder.httpDownloader;
    }

    public static class Builder {
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;
        private long progressReportingIntervalMillis = 2000;
        /**
         * Fetch2 defaults to a downloader built on HttpURLConnection; this stub defaults to an
         * OkHttpDownloader.
         */
        private OkHttpDownloader httpDownloader = new OkHttpDownloader(new OkHttpClient());

        /**
         * The context is ignored here; Fetch2's builder keeps the application context.
         */
        public Builder(Context context) {
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public Builder setProgressReportingInterval(long progressReportingIntervalMillis) {
            this.progressReportingIntervalMillis = progressReportingIntervalMillis;
            return this;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public Builder enableFileExistChecks(boolean enabled) {
            return this;
        }

        public Builder enableHashCheck(boolean enabled) {
            return this;
        }

        public Builder setHttpDownloader(OkHttpDownloader httpDownloader) {
            this.httpDownloader = httpDownloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
