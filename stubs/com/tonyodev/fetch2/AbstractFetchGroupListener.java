/*
 * Only eight group callbacks exist here; Fetch2's class also has others, such as onQueued,
 * onResumed and onRemoved.
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Stand-in for com.tonyodev.fetch2.AbstractFetchGroupListener of Fetch2 (not served by the
 * registry): every callback does nothing until overridden.
 */
public abstract class AbstractFetchGroupListener implements FetchGroupListener {
    @Override
    public void onAdded(int groupId, Download download, FetchGroup fetchGroup) {
    }

    @Override
    public void onStarted(int groupId, Download download, List<DownloadBlock> downloadBlocks, int totalBlocks, FetchGroup fetchGroup) {
    }

    @Override
    public void onProgress(int groupId, Download download, long etaInMilliSeconds, long downloadedBytesPerSecond, FetchGroup fetchGroup) {
    }

    @Override
    public void onPaused(int groupId, Download download, FetchGroup fetchGroup) {
    }

    @Override
    public void onCompleted(int groupId, Download download, FetchGroup fetchGroup) {
    }

    @Override
    public void onError(int groupId, Download download, Error error, Throwable throwable, FetchGroup fetchGroup) {
    }

    @Override
    public void onCancelled(int groupId, Download download, FetchGroup fetchGroup) {
    }

    @Override
    public void onDeleted(int groupId, Download download, FetchGroup fetchGroup) {
    }
}
