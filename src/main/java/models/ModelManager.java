package models;

import modelinfo.ModelDescriptor;

// Fetches models from where they are served; the callback hears the bytes or the error.
public interface ModelManager {
    void download(ModelDescriptor model, DownloadCallback callback);
}
