package resolution;

import features.CameraFeature;

// The use cases (named in required) that a feature needs and the session lacks.
public class UseCaseRequirement {
    public final String required;
    public final CameraFeature feature;

    public UseCaseRequirement(String required, CameraFeature feature) {
        this.required = required;
        this.feature = feature;
    }

    @Override
    public String toString() {
        // Gives the feature, then "requires", then the missing use cases.
        return feature + " requires " + required;
    }
}
