package unnamed;

import com.content.callback.ListConsumer;
import com.content.model.DataEvent;
import com.content.model.DownloadItem;
import com.content.model.source.ItemPairListSource;
import ext.core.util.ByteStreamUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

/**
 * Kind 0 hands source.consumer a new list of converted pairs; kind 1 passes a DataEvent to
 * source.listener. Target must be an ItemPairListSource.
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
        int i = this.kind;
        if (i == 0) {
            ItemPairListSource source = (ItemPairListSource)this.target;
            ListConsumer listConsumer = source.consumer;
            // With no consumer set, the list is not converted at all.
            if (listConsumer != null) {
                Iterable raw = (List)this.value;
                // The loop only reads raw, so the new list keeps its order and length.
                ArrayList mapped = new ArrayList<>(ByteStreamUtils.collectionSizeOrDefault(raw, 10));
                // Convert the item in each pair, keeping the second value as is.
                for (Pair pair : (Iterable<Pair>)raw) {
                    // Each pair's first value must be a DownloadItem, or a ClassCastException is
                    // thrown.
                    mapped.add(new Pair(((DownloadItem)pair.getFirst()).convert(), pair.getSecond()));
                }
                listConsumer.accept(mapped);
            }
        } else if (i == 1) {
            ItemPairListSource source2 = (ItemPairListSource)this.target;
            source2.listener.accept((DataEvent)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
