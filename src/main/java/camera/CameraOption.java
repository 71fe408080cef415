package camera;

// The key of one camera option.
public final class CameraOption {
}
