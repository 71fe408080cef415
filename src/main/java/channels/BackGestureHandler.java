package channels;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.a_2;

// Back gestures go from this side to the engine; the engine's calls on the channel need no work
// here, so each is answered with null.
public class BackGestureHandler implements MethodChannel.Handler {
    @Override
    public void onMethodCall(String method, Object arguments, a_2 result) {
        result.success(null);
    }
}
