/*
 * Supplies one untyped object on each call to get.
 */
package di;

public interface ValueProvider {
    Object get();
}
