package app.download.manager;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.fetch.FetchImpl;

/**
 * Runs one of two deliveries picked by kind. Target must be a FetchImpl.Callbacks; value must be a
 * Download for kind 0 and an Error for kind 1.
 */
public final class ResultDeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultDeliveryTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            FetchImpl.Callbacks captures = (FetchImpl.Callbacks)this.target;
            Func listConsumer = captures.consumer;
            // With no consumer set, kind 0 does nothing.
            if (listConsumer != null) {
                Download updated = (Download)this.value;
                listConsumer.call(updated);
            }
        } else if (this.kind == 1) {
            FetchImpl.Callbacks captures2 = (FetchImpl.Callbacks)this.target;
            captures2.listener.call((Error)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
