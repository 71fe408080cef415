package channels;

import io.flutter.plugin.common.MethodChannel;

// Back gestures go from this side to the engine; the engine's calls on the channel need no work
// here, so each is answered with null.
public class BackGestureHandler implements MethodChannel.MethodCallHandler {
    @Override
    public void onMethodCall(String method, Object arguments, MethodChannel.Result result) {
        // Answers success rather than notImplemented, so the engine's calls never see a missing
        // handler.
        result.success(null);
    }
}
