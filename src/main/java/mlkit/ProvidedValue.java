/*
 * Pairs a name with a value as a FileAttribute, so it fits wherever file attributes are taken;
 * both come back exactly as given.
 */
package mlkit;

import java.nio.file.attribute.FileAttribute;

// A named value handed out by an InstanceProvider.
public class ProvidedValue implements FileAttribute<Object> {
    private final String name;
    private final Object value;

    public ProvidedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Object value() {
        return value;
    }
}
