package app.download.manager;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.fetch.FetchImpl;
import java.util.List;

/**
 * Runs one of two deliveries picked by kind. Target must be a FetchImpl.Callbacks; value must be a
 * List for kind 0 and an Error for kind 1.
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
        if (this.kind == 0) {
            FetchImpl.Callbacks source = (FetchImpl.Callbacks)this.target;
            Func listConsumer = source.consumer;
            // With no consumer set, kind 0 does nothing.
            if (listConsumer != null) {
                List existing = (List)this.value;
                listConsumer.call(existing);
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
