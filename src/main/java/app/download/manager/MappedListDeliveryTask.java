package app.download.manager;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.fetch.FetchImpl;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

/**
 * Kind 0 hands source.consumer a new list of converted pairs; kind 1 passes an Error to
 * source.listener. Target must be a FetchImpl.Callbacks.
 */
public final class MappedListDeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public MappedListDeliveryTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            FetchImpl.Callbacks source = (FetchImpl.Callbacks)this.target;
            Func listConsumer = source.consumer;
            // With no consumer set, the list is not converted at all.
            if (listConsumer != null) {
                Iterable raw = (List)this.value;
                // The loop only reads raw, so the new list keeps its order and length.
                ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(raw, 10));
                // Convert the item in each pair, keeping the second value as is.
                for (Pair pair : (Iterable<Pair>)raw) {
                    // Each pair's first value must be a Download, or a ClassCastException is
                    // thrown.
                    mapped.add(new Pair(((Download)pair.getFirst()).getRequest(), pair.getSecond()));
                }
                listConsumer.call(mapped);
            }
        } else if (this.kind == 1) {
            FetchImpl.Callbacks source2 = (FetchImpl.Callbacks)this.target;
            source2.listener.call((Error)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
