/*
 * Three creation stages, declared in order from PENDING to CREATED.
 */
package session;

public enum CreationState {
    PENDING, CREATING, CREATED
}
