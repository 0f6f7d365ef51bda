package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Stand-in for com.tonyodev.fetch2.FetchGroupListener of Fetch2 (not served by the registry). Each
 * callback runs on the main thread with the download's group id and the group as it was then.
 */
public interface FetchGroupListener extends FetchListener {
    void onAdded(int groupId, Download download, FetchGroup fetchGroup);

    /** Once the server has answered; download.getTotal() then holds the file size. */
    void onStarted(int groupId, Download download, List<DownloadBlock> downloadBlocks, int totalBlocks, FetchGroup fetchGroup);

    /** At most once per progress reporting interval while bytes arrive. */
    void onProgress(int groupId, Download download, long etaInMilliSeconds, long downloadedBytesPerSecond, FetchGroup fetchGroup);

    /** The stand-in has no pause, so it never calls this. */
    void onPaused(int groupId, Download download, FetchGroup fetchGroup);

    void onCompleted(int groupId, Download download, FetchGroup fetchGroup);

    /** throwable is null when the server answered with an error status. */
    void onError(int groupId, Download download, Error error, Throwable throwable, FetchGroup fetchGroup);

    void onCancelled(int groupId, Download download, FetchGroup fetchGroup);

    void onDeleted(int groupId, Download download, FetchGroup fetchGroup);
}
