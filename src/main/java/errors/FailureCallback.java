package errors;

import io.flutter.plugin.common.a_2;

import tasks.FailureListener;

// Kind 11, the only one used: a failed translation answers the method call with an error.
public final class FailureCallback implements FailureListener {
    public final a_2 result;
    public final int kind;

    public FailureCallback(a_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        result.error("translation_failed", e.getMessage());
    }
}
