// Stand-in for the model-download server, which can't be reached here: serves the model files it
// was given, by name, and fails the download of any other model.
package modelserver;

import java.io.FileNotFoundException;
import java.util.Map;

import modelinfo.ModelDescriptor;

import models.DownloadCallback;
import models.ModelManager;

public class ModelServer implements ModelManager {
    private final Map<String, byte[]> files;

    public ModelServer(Map<String, byte[]> files) {
        this.files = files;
    }

    @Override
    public void download(ModelDescriptor model, DownloadCallback callback) {
        byte[] data = files.get(model.name);
        if (data == null) {
            callback.onFailure(new FileNotFoundException("No model " + model.name));
        } else {
            callback.onSuccess(data.clone());
        }
    }
}
