/*
 * Wraps one object in a final public field fixed at construction.
 */
package provision;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
