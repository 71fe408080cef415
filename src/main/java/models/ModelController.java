package models;

import java.util.HashMap;
import java.util.Map;

// Keeps the models downloaded through its manager, by name.
public class ModelController {
    public final ModelManager manager;
    /**
     * A plain HashMap with no synchronization; writers must not run concurrently.
     */
    public final Map<String, byte[]> models = new HashMap<>();

    public ModelController(ModelManager manager) {
        this.manager = manager;
    }
}
