package unnamed;

import com.content.callback.ListConsumer;
import com.content.model.DataEvent;
import com.content.model.source.ItemListSource;
import java.util.List;

/**
 * Runs one of two deliveries picked by kind. Target must be an ItemListSource; value must be a
 * List for kind 0 and a DataEvent for kind 1.
 */
public final class JobDeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public JobDeliveryTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ItemListSource source = (ItemListSource)this.target;
            ListConsumer listConsumer = source.consumer;
            // With no consumer set, kind 0 does nothing.
            if (listConsumer != null) {
                List existing = (List)this.value;
                listConsumer.accept(existing);
            }
        } else if (i == 1) {
            ItemListSource source2 = (ItemListSource)this.target;
            source2.listener.accept((DataEvent)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
