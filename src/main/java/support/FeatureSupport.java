/*
 * Rejects a feature group by its feature types. The types are first gathered into a set, and then
 * each conflict set the camera lists is tested against that set.
 */
package support;

import capture.ConfigurationError;
import core.CameraDetails;
import features.CameraFeature;
import featuretypes.FeatureType;
import grouping.FeatureGroup;
import usecase.SessionSetup;

import java.util.HashSet;
import java.util.Set;

public final class FeatureSupport {
    private FeatureSupport() {
    }

    // Throws when the camera cannot run the group's features together.
    public static void check(CameraDetails details, SessionSetup session, FeatureGroup group) throws ConfigurationError {
        Set<FeatureType> types = new HashSet<>();
        for (CameraFeature feature : group.features) {
            types.add(feature.featureType());
        }
        for (Set<FeatureType> conflict : details.conflictingTypes) {
            // Example: types {A, B, C} against conflict {A, B} throw; against conflict {A, D} they
            // pass, because D is absent.
            if (types.containsAll(conflict)) {
                throw new ConfigurationError("Features " + conflict + " cannot run together");
            }
        }
    }
}
