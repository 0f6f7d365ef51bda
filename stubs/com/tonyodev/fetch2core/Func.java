package com.tonyodev.fetch2core;

/**
 * Stand-in for com.tonyodev.fetch2core.Func of Fetch2 (not served by the registry): the callback
 * that an asynchronous Fetch call hands its result to, on the main thread.
 */
public interface Func<R> {
    void call(R result);
}
