package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.FetchListener of Fetch2 (not served by the registry). The
 * stand-in sends its events to the FetchGroupListener callbacks only, the ones this app overrides.
 */
public interface FetchListener {
}
