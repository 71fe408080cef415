/*
 * Checked camera error carrying a numeric reason, also shown in its message.
 */
package camera;

public class CameraException extends Exception {
    public final int reason;

    public CameraException(int reason) {
        super("Camera error, reason " + reason);
        this.reason = reason;
    }
}
