/*
 * Ties a listener registration to the state object it carries.
 */
package gms;

import state.RegistrationState;

public class ListenerRegistration {
    public final RegistrationState state;

    public ListenerRegistration(RegistrationState state) {
        this.state = state;
    }
}
