package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.Download of Fetch2 (not served by the registry): a read-only
 * view of one download, as the stand-in hands it to callbacks.
 */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    int getGroup();

    Status getStatus();

    Error getError();

    long getDownloaded();

    /** The file size, or -1 until the server has told it. */
    long getTotal();

    /** Percent done, or -1 while the total is not known. */
    int getProgress();

    Request getRequest();
}
