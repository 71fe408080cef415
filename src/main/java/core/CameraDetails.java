package core;

// What is known of one camera.
public class CameraDetails {
}
