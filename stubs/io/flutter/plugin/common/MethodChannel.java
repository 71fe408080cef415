// Stands in for the platform-channel library's method channel (served only as an .aar): calls
// [method, arguments] go to the registered handler; its answer goes back as [result] or [code, message],
// or as no reply at all when the handler doesn't know the method.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import hosts.EngineReply;

import messaging.Messenger;

import plugin.StandardCodec;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(String method, Object arguments, Result result);
    }

    private final Messenger messenger;
    private final String name;
    private final StandardCodec codec;

    // Handlers answer before they return, so no task queue is needed to run them on.
    public MethodChannel(Messenger messenger, String name, StandardCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, message -> {
            List call = (List) codec.decode(message);
            EngineReply result = new EngineReply();
            // A handler that throws propagates here. Flutter's MethodChannel catches it and
            // replies with an error envelope.
            handler.onMethodCall((String) call.get(0), call.get(1), result);
            if (result.notImplemented) {
                return null;
            }
            return codec.encode(result.errorCode == null ? Collections.singletonList(result.value) : Arrays.asList(result.errorCode, result.errorMessage));
        });
    }
}
