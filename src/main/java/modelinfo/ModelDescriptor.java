/*
 * Names a model; the name keys downloaded models and answers calls.
 */
package modelinfo;

public final class ModelDescriptor {
    public final String name;

    public ModelDescriptor(String name) {
        this.name = name;
    }
}
