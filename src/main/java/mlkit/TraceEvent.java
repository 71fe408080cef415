/*
 * Logged trace events; EventLogger sends each one's enum name.
 */
package mlkit;

public enum TraceEvent {
    REMOTE_CONFIG_ACTIVATE
}
