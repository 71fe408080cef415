/*
 * Accepts string values one at a time, each call returning a boolean.
 */
package collect;

public interface ValueListBuilder {
    boolean add(String value);
}
