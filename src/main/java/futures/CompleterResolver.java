/*
 * Runs an action that is handed a completer and returns its result.
 */
package futures;

public interface CompleterResolver {
    Object invokeAction(Completer completer);
}
