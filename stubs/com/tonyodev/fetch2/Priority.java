package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.Priority of Fetch2 (not served by the registry). The stand-in
 * downloads in enqueue order.
 */
public enum Priority {
    LOW, NORMAL, HIGH
}
