/*
 * Builds a CameraKey from the camera, physical and compatibility ids, in record order.
 */
package support;

import usecase.CameraKey;

public final class CameraKeys {
    private CameraKeys() {
    }

    public static CameraKey of(String cameraId, String physicalId, String compatibilityId) {
        return new CameraKey(cameraId, physicalId, compatibilityId);
    }
}
