package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.Status of Fetch2 (not served by the registry).
 */
public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
