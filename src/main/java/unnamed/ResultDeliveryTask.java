package unnamed;

import com.content.callback.ListConsumer;
import com.content.model.DataEvent;
import com.content.model.DownloadItem;

/**
 * Runs one of two deliveries picked by kind. Target must be a ListenerCaptures; value must be a
 * DownloadItem for kind 0 and a DataEvent for kind 1.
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
        int i = this.kind;
        if (i == 0) {
            ListenerCaptures captures = (ListenerCaptures)this.target;
            ListConsumer listConsumer = captures.consumer;
            // With no consumer set, kind 0 does nothing.
            if (listConsumer != null) {
                DownloadItem updated = (DownloadItem)this.value;
                listConsumer.accept(updated);
            }
        } else if (i == 1) {
            ListenerCaptures captures2 = (ListenerCaptures)this.target;
            captures2.listener.accept((DataEvent)this.value);
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
