/*
 * Runnable that notifies the client's host listener of one stored request, then dispatches that
 * request's payload through the client, logging any RemoteException instead of propagating it.
 */
package unnamed;

import android.os.RemoteException;

final class RemoteCallTask implements Runnable {
    private final RemoteClient client;
    private final RemoteRequest request;

    RemoteCallTask(RemoteClient client, RemoteRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // Without a listener nothing runs, so the payload is not dispatched either.
            if (client.host.listener != null) {
                client.host.listener.onRequest(request);
                client.dispatch(request.getPayload());
            }
        } catch (RemoteException e) {
            // The exception is logged and swallowed, so the thread running this task carries on.
            Logger.error("#007 Could not call remote method.", e);
        }
    }
}
