package errors;

import io.flutter.plugin.common.MethodChannel;

import tasks.FailureListener;

// Kind 11, the only one used: a failed translation answers the method call with an error.
public final class FailureCallback implements FailureListener {
    public final MethodChannel.Result result;
    public final int kind;

    public FailureCallback(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure answers with the code "translation_failed" and the exception's message,
        // which may be null, and no details.
        result.error("translation_failed", e.getMessage(), null);
    }
}
