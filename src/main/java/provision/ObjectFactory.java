/*
 * Supplies an object through its single no-argument get method.
 */
package provision;

public interface ObjectFactory {
    Object get();
}
