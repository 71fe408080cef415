// Stand-in for the engine's end of a platform-channel method call: the engine that would receive
// the reply is not here, so the reply is kept for whoever looks.
package hosts;

import io.flutter.plugin.common.MethodChannel;

public class EngineReply implements MethodChannel.Result {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object value) {
        this.value = value;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }
}
