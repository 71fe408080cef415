package channels;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import widget.PlatformBridge;

// Tells the engine which keys are down: the bridge's payload, once the app sets it, maps the
// pressed physical keys to their logical keys.
public class KeyboardHandler implements MethodChannel.MethodCallHandler {
    private final PlatformBridge bridge;

    public KeyboardHandler(PlatformBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onMethodCall(String method, Object arguments, MethodChannel.Result result) {
        if (method.equals("getKeyboardState")) {
            Map pressed = (Map) bridge.payload;
            // Answers an empty map while the payload is null. Otherwise it sends a copy, so later
            // changes to the app's map do not reach the reply.
            result.success(pressed == null ? new HashMap<>() : new HashMap<>(pressed));
        } else {
            result.notImplemented();
        }
    }
}
