package usecase;

// Names one camera; physicalId and compatibilityId are null for a plain logical camera.
public record CameraKey(String cameraId, String physicalId, String compatibilityId) {
}
