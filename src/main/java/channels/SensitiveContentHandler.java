package channels;

import android.view.View;

import io.flutter.plugin.common.MethodChannel;

import widget.PlatformBridge;

// Sets and reads the content sensitivity of the view the bridge holds as payload (set by the app).
public class SensitiveContentHandler implements MethodChannel.MethodCallHandler {
    private final PlatformBridge bridge;

    public SensitiveContentHandler(PlatformBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onMethodCall(String method, Object arguments, MethodChannel.Result result) {
        switch (method) {
            // The payload must be a View and the argument a boxed Integer, or the casts throw. A
            // null argument throws on unboxing.
            case "setContentSensitivity":
                ((View) bridge.payload).setContentSensitivity((Integer) arguments);
                result.success(null);
                return;
            case "getContentSensitivity":
                // The int sensitivity is boxed for the channel reply.
                result.success(((View) bridge.payload).getContentSensitivity());
                return;
            default:
                result.notImplemented();
        }
    }
}
