package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.NetworkType of Fetch2 (not served by the registry). The stand-in
 * downloads over any network.
 */
public enum NetworkType {
    GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED
}
