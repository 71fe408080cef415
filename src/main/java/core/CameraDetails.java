package core;

import featuretypes.FeatureType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What is known of one camera.
 */
public class CameraDetails {
    // The values the camera offers for each feature type.
    public final Map<FeatureType, Set<Object>> supportedValues = new HashMap<>();
    // Feature types the camera cannot run all together in one session.
    public final List<Set<FeatureType>> conflictingTypes = new ArrayList<>();
}
