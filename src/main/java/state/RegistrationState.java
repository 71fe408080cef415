package state;

import gms.ApiClient;

import listener.ListenerHolder;

// A listener registered with a client; it stays active until it is unregistered.
public class RegistrationState {
    /**
     * A new state counts as registered; the field is plain and not synchronized.
     */
    public boolean active = true;
    public final ListenerHolder holder;
    public final ApiClient client;

    public RegistrationState(ApiClient client, ListenerHolder holder) {
        this.client = client;
        this.holder = holder;
    }
}
