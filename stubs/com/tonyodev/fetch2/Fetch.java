package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

import kotlin.Pair;

/**
 * Stand-in for com.tonyodev.fetch2.Fetch of Fetch2 (not served by the registry): a small download
 * manager with the calls this app makes. Every Func and listener callback runs on the main thread.
 */
public interface Fetch {

    static Fetch getInstance(FetchConfiguration fetchConfiguration) {
        return new FetchImpl(fetchConfiguration);
    }

    Fetch addListener(FetchListener listener);

    /**
     * Adds each request and starts it; a request whose id is already known is left as it is and
     * comes back with Error.REQUEST_ALREADY_EXIST, the others with Error.NONE.
     */
    Fetch enqueue(List<Request> requests, Func<List<Pair<Request, Error>>> func);

    Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func);

    /**
     * Puts updatedRequest in place of the download requestId, keeping its status; a running download
     * starts over.
     */
    Fetch updateRequest(int requestId, Request updatedRequest);

    /** Starts a FAILED or CANCELLED download again. */
    Fetch retry(int id);

    /** Stops the group's downloads, forgets them and deletes their files. */
    Fetch deleteGroup(int id);

    /** Stops every queued or running download and marks it CANCELLED. */
    Fetch cancelAll();

    /** Stops running downloads and drops the listeners; the instance takes no new downloads. */
    void close();
}
