package usecase;

import core.CameraDetails;
import core.UseCaseSettings;

import java.util.HashMap;
import java.util.Map;

// A camera use case with its own settings.
public class CameraUseCase {
    public final UseCaseSettings settings;

    public CameraUseCase(UseCaseSettings settings) {
        this.settings = settings;
    }

    // The use case's own settings go over the defaults, and the extended settings over both.
    public UseCaseSettings mergeConfigs(CameraDetails details, UseCaseSettings extended, UseCaseSettings defaults) {
        // Later putAll calls win on a shared key. For example, defaults {a:1, b:1}, own {b:2} and
        // extended {a:3} give {a:3, b:2}.
        Map<String, Object> merged = new HashMap<>();
        // Null defaults or extended settings are skipped; settings itself must not be null.
        if (defaults != null) {
            merged.putAll(defaults.values);
        }
        merged.putAll(settings.values);
        if (extended != null) {
            merged.putAll(extended.values);
        }
        // A new map, so none of the inputs is changed.
        return new UseCaseSettings(merged);
    }
}
