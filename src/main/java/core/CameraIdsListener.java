/*
 * Receives an updated list of camera id strings.
 */
package core;

import java.util.List;

public interface CameraIdsListener {
    void onCameraIdsUpdated(List<String> cameraIds);
}
