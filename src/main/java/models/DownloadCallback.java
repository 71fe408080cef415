package models;

import io.flutter.plugin.common.MethodChannel;

import modelinfo.ModelDescriptor;

import tasks.FailureListener;
import tasks.SuccessListener;

// Kind 2, the only one used: a downloaded model is kept by the controller and its name answers
// the method call; a failed download answers with an error.
public final class DownloadCallback implements SuccessListener, FailureListener {
    public final ModelController controller;
    public final ModelDescriptor model;
    public final MethodChannel.Result result;
    public final int kind;

    public DownloadCallback(ModelController controller, ModelDescriptor model, MethodChannel.Result result, int kind) {
        this.controller = controller;
        this.model = model;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the manager delivers the model as a byte array. A second success for
        // the same name replaces the earlier bytes.
        controller.models.put(model.name, (byte[]) data);
        result.success(model.name);
    }

    @Override
    public void onFailure(Exception e) {
        // The other side receives code download_failed and the exception's message, which may be
        // null.
        result.error("download_failed", e.getMessage(), null);
    }
}
