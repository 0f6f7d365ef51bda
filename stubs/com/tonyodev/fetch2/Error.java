package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.Error of Fetch2 (not served by the registry): the errors the
 * stand-in reports.
 */
public enum Error {
    NONE, UNKNOWN, UNKNOWN_HOST, CONNECTION_TIMED_OUT, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, REQUEST_ALREADY_EXIST
}
