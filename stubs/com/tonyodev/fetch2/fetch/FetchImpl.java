/*
 * Unlike Fetch, which keeps its downloads in a database, nothing here survives the process, and
 * each transfer is one whole-file GET. Retry and updateRequest therefore fetch the entire file
 * again rather than continuing a partial one.
 */
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchGroup;
import com.tonyodev.fetch2.FetchGroupListener;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for com.tonyodev.fetch2.fetch.FetchImpl of Fetch2 (not served by the registry): keeps
 * the downloads in memory, downloads up to concurrentLimit of them at a time over OkHttp on its
 * own threads and posts every callback to the main thread.
 */
public class FetchImpl implements Fetch {

    /** The callbacks one asynchronous call was handed: consumer gets the result, listener an error. */
    public static final class Callbacks<R> {
        public final Func<R> consumer;
        public final Func<Error> listener;

        Callbacks(Func<R> consumer, Func<Error> listener) {
            this.consumer = consumer;
            this.listener = listener;
        }
    }

    private interface Event {
        void send(FetchGroupListener listener, Download download, FetchGroup group);
    }

    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private final Map<Integer, Call> calls = new HashMap<>();

    public FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit), runnable -> {
            Thread thread = new Thread(runnable, "Fetch " + configuration.namespace);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch enqueue(List<Request> requests, Func<List<Pair<Request, Error>>> func) {
        List<Pair<Request, Error>> results = new ArrayList<>();
        synchronized (lock) {
            for (Request request : requests) {
                if (downloads.containsKey(request.getId())) {
                    results.add(new Pair<>(request, Error.REQUEST_ALREADY_EXIST));
                    continue;
                }
                DownloadInfo download = new DownloadInfo(request);
                downloads.put(download.getId(), download);
                results.add(new Pair<>(request, Error.NONE));
                notify(download, (l, d, g) -> l.onAdded(g.getId(), d, g));
                start(download);
            }
        }
        deliver(new Callbacks<>(func, null), results);
        return this;
    }

    @Override
    public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        synchronized (lock) {
            deliver(new Callbacks<>(func, null), groupOf(groupId).getDownloads());
        }
        return this;
    }

    @Override
    public Fetch updateRequest(int requestId, Request updatedRequest) {
        synchronized (lock) {
            DownloadInfo old = downloads.remove(requestId);
            if (old != null) {
                Status status = old.status;
                boolean running = status == Status.QUEUED || status == Status.DOWNLOADING;
                stop(old, Status.DELETED);
                DownloadInfo download = new DownloadInfo(updatedRequest);
                download.status = running ? Status.QUEUED : status;
                download.error = old.error;
                downloads.put(download.getId(), download);
                if (running) start(download);
            }
        }
        return this;
    }

    @Override
    public Fetch retry(int id) {
        synchronized (lock) {
            DownloadInfo download = downloads.get(id);
            if (download != null && (download.status == Status.FAILED || download.status == Status.CANCELLED)) {
                start(download);
            }
        }
        return this;
    }

    @Override
    public Fetch deleteGroup(int id) {
        synchronized (lock) {
            for (Iterator<DownloadInfo> it = downloads.values().iterator(); it.hasNext(); ) {
                DownloadInfo download = it.next();
                if (download.getGroup() == id) {
                    stop(download, Status.DELETED);
                    it.remove();
                    new File(download.getFile()).delete();
                    notify(download, (l, d, g) -> l.onDeleted(g.getId(), d, g));
                }
            }
        }
        return this;
    }

    @Override
    public Fetch cancelAll() {
        synchronized (lock) {
            for (DownloadInfo download : downloads.values()) {
                if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING) {
                    stop(download, Status.CANCELLED);
                    notify(download, (l, d, g) -> l.onCancelled(g.getId(), d, g));
                }
            }
        }
        return this;
    }

    @Override
    public void close() {
        synchronized (lock) {
            // After close, start queues nothing and the other calls keep working on the in-memory
            // map. Fetch instead throws when a closed instance is called.
            executor.shutdownNow();
            for (Call call : calls.values()) call.cancel();
            listeners.clear();
        }
    }

    /** Queues the download on the executor; called with the lock held. */
    private void start(DownloadInfo download) {
        download.status = Status.QUEUED;
        download.error = Error.NONE;
        // Each start resets the byte count, and write opens the file with a truncating
        // FileOutputStream. A retried download therefore begins again from byte zero, whereas
        // Fetch can resume a partial file when the server allows ranges.
        download.downloaded = 0;
        if (!executor.isShutdown()) executor.execute(() -> run(download));
    }

    /** Marks the download and cancels its transfer; called with the lock held. */
    private void stop(DownloadInfo download, Status status) {
        download.status = status;
        Call call = calls.remove(download.getId());
        if (call != null) call.cancel();
    }

    private void run(DownloadInfo download) {
        Call call;
        synchronized (lock) {
            // Cancelled, deleted or replaced while it waited.
            if (download.status != Status.QUEUED || downloads.get(download.getId()) != download) return;
            download.status = Status.DOWNLOADING;
            call = configuration.httpDownloader.newCall(download.getUrl());
            calls.put(download.getId(), call);
        }
        Error error = Error.NONE;
        Throwable throwable = null;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                error = response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL;
            } else {
                write(download, response.body());
            }
        } catch (IOException e) {
            error = e instanceof UnknownHostException ? Error.UNKNOWN_HOST
                    : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN;
            throwable = e;
        }
        synchronized (lock) {
            calls.remove(download.getId());
            // Cancelled or deleted meanwhile: that call has told the listeners.
            if (download.status != Status.DOWNLOADING) return;
            if (error == Error.NONE) {
                if (download.total < 0) download.total = download.downloaded;
                download.status = Status.COMPLETED;
                notify(download, (l, d, g) -> l.onCompleted(g.getId(), d, g));
            } else {
                download.status = Status.FAILED;
                download.error = error;
                Error failure = error;
                Throwable cause = throwable;
                notify(download, (l, d, g) -> l.onError(g.getId(), d, failure, cause, g));
            }
        }
    }

    private void write(DownloadInfo download, ResponseBody body) throws IOException {
        synchronized (lock) {
            download.total = body.contentLength();
            notify(download, (l, d, g) -> l.onStarted(g.getId(), d, Collections.emptyList(), 1, g));
        }
        File file = new File(download.getFile());
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        long startedAt = System.currentTimeMillis();
        long reportedAt = startedAt;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                long now = System.currentTimeMillis();
                synchronized (lock) {
                    download.downloaded += n;
                    if (now - reportedAt >= configuration.progressReportingIntervalMillis) {
                        reportedAt = now;
                        long bytesPerSecond = download.downloaded * 1000 / Math.max(1, now - startedAt);
                        long eta = download.total > 0 && bytesPerSecond > 0
                                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
                        notify(download, (l, d, g) -> l.onProgress(g.getId(), d, eta, bytesPerSecond, g));
                    }
                }
            }
        }
    }

    /** A snapshot of the group's downloads; called with the lock held. */
    private FetchGroup groupOf(int groupId) {
        List<Download> group = new ArrayList<>();
        for (DownloadInfo download : downloads.values()) {
            if (download.getGroup() == groupId) group.add(download.copy());
        }
        return new FetchGroup(groupId, group);
    }

    /** Posts the event with snapshots of the download and its group; called with the lock held. */
    private void notify(DownloadInfo download, Event event) {
        Download copy = download.copy();
        FetchGroup group = groupOf(download.getGroup());
        uiHandler.post(() -> {
            for (FetchListener listener : listeners) {
                if (listener instanceof FetchGroupListener) event.send((FetchGroupListener) listener, copy, group);
            }
        });
    }

    private <R> void deliver(Callbacks<R> callbacks, R result) {
        uiHandler.post(() -> {
            if (callbacks.consumer != null) callbacks.consumer.call(result);
        });
    }

    /** Stands in for com.tonyodev.fetch2.database.DownloadInfo. */
    static final class DownloadInfo implements Download {
        final Request request;
        Status status = Status.ADDED;
        Error error = Error.NONE;
        long downloaded;
        long total = -1;

        DownloadInfo(Request request) {
            this.request = request;
        }

        DownloadInfo copy() {
            DownloadInfo copy = new DownloadInfo(request);
            copy.status = status;
            copy.error = error;
            copy.downloaded = downloaded;
            copy.total = total;
            return copy;
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public String getUrl() {
            return request.getUrl();
        }

        @Override
        public String getFile() {
            return request.getFile();
        }

        @Override
        public int getGroup() {
            return request.getGroupId();
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public Error getError() {
            return error;
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public int getProgress() {
            if (total < 1) return -1;
            return (int) Math.min(100, downloaded * 100 / total);
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public String toString() {
            return "Download(id=" + getId() + ", group=" + getGroup() + ", file=" + getFile() + ", status=" + status
                    + ", error=" + error + ", downloaded=" + downloaded + ", total=" + total + ")";
        }
    }
}
