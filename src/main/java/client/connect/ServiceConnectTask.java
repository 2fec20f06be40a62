/*
 * Worker-thread task that stores a value from the connection into a shared field, then requests
 * the remote service from each listed API client, giving every client the same pair of arguments.
 */
package client.connect;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;

import java.util.ArrayList;

public final class ServiceConnectTask extends WorkerTask {
    public final zaak client;
    public final ArrayList<Api.Client> clients;

    public ServiceConnectTask(zaak connection, ArrayList clients) {
        super(connection, null);
        this.client = connection;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void runWork() {
        // The field is written before the loop, so every getRemoteService call reads back the one
        // stored value.
        zaak.zad(this.client).zaee.zaha = zaak.zag(this.client);
        ArrayList<Api.Client> clients = this.clients;
        int size = clients.size();
        int i = 0;
        while (i < size) {
            Api.Client apiClient = clients.get(i);
            i++;
            apiClient.getRemoteService(zaak.zah(this.client), zaak.zad(this.client).zaee.zaha);
        }
    }
}
