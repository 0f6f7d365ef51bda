package com.tonyodev.fetch2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.tonyodev.fetch2.FetchGroup of Fetch2 (not served by the registry): the downloads
 * of one group id as they were when a callback was sent.
 */
public class FetchGroup {
    private final int id;
    private final List<Download> downloads;

    public FetchGroup(int id, List<Download> downloads) {
        this.id = id;
        this.downloads = downloads;
    }

    public int getId() {
        return id;
    }

    public List<Download> getDownloads() {
        return downloads;
    }

    public List<Download> getCompletedDownloads() {
        List<Download> completed = new ArrayList<>();
        for (Download download : downloads) {
            if (download.getStatus() == Status.COMPLETED) completed.add(download);
        }
        return completed;
    }

    /** The mean percent done of the group's downloads, counting an unknown total as 0. */
    public int getGroupDownloadProgress() {
        if (downloads.isEmpty()) return 0;
        int sum = 0;
        for (Download download : downloads) sum += Math.max(0, download.getProgress());
        return sum / downloads.size();
    }
}
