/*
 * Wraps the given set of features as is, without copying it.
 */
package grouping;

import features.CameraFeature;

import java.util.Set;

// Features a session runs together.
public class FeatureGroup {
    public final Set<CameraFeature> features;

    public FeatureGroup(Set<CameraFeature> features) {
        this.features = features;
    }
}
