package unnamed;

import com.content.callback.ListConsumer;
import com.content.model.DataEvent;
import java.util.List;

/**
 * Runs one of two deliveries picked by kind. Target must be a ListDeliveryCaptures; value must be
 * a List for kind 0 and a DataEvent for kind 1.
 */
public final class ListDeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ListDeliveryTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ListDeliveryCaptures captures = (ListDeliveryCaptures)this.target;
            ListConsumer listConsumer = captures.consumer;
            // With no consumer set, kind 0 does nothing.
            if (listConsumer != null) {
                List existing = (List)this.value;
                listConsumer.accept(existing);
            }
        } else if (i == 1) {
            ListDeliveryCaptures captures2 = (ListDeliveryCaptures)this.target;
            captures2.listener.accept((DataEvent)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
