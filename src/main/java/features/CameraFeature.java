package features;

import core.CameraDetails;
import featuretypes.FeatureType;
import usecase.SessionSetup;

import java.util.Set;

// One value a session may ask of the camera for a feature type (a dynamic range, a frame rate...).
public class CameraFeature {
    public final FeatureType type;
    public final Object value;

    public CameraFeature(FeatureType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public FeatureType featureType() {
        return type;
    }

    /**
     * Supported only when the camera lists this exact value, compared with equals, for the type. A
     * type with no entry supports nothing, and session is not consulted.
     */
    public boolean isSupportedBy(SessionSetup session, CameraDetails details) {
        Set<Object> values = details.supportedValues.get(type);
        return values != null && values.contains(value);
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
