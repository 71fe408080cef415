/*
 * Takes a value to set and reports the outcome as a boolean.
 */
package futures;

public interface Completer {
    boolean set(Object value);
}
