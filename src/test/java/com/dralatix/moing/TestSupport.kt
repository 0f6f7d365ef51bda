package com.dralatix.moing

import android.os.Looper
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper with real time passing, so that RxJava's threads and the backend stand-in
 * get their turn, for the given seconds or until done.
 */
fun runMainLooper(seconds: Long, done: () -> Boolean = { false }) {
    val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (!done() && System.nanoTime() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Runs block on RxJava's io thread and waits for its result: Room refuses the main thread. */
fun <T : Any> onIo(block: () -> T?): T? = Maybe.fromCallable<T> { block() }.subscribeOn(Schedulers.io()).blockingGet()
