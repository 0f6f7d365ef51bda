package com.tonyodev.fetch2core;

/**
 * Stand-in for com.tonyodev.fetch2core.DownloadBlock of Fetch2 (not served by the registry). The
 * stand-in downloads each file in one piece, so onStarted hands over an empty block list.
 */
public interface DownloadBlock {
}
