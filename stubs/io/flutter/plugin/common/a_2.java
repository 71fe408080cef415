// Stand-in for the reply to a platform-channel method call: the engine that would receive it is
// not here, so the reply is kept for whoever looks.
package io.flutter.plugin.common;

public class a_2 {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    public void success(Object value) {
        this.value = value;
    }

    public void error(String code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void notImplemented() {
        notImplemented = true;
    }
}
