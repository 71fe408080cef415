/*
 * Collects extras, a content URI and a source, then builds a ContentPayload.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setExtras(Bundle extras);

    void setContentUri(Uri uri);

    void setSource(int source);

    ContentPayload build();
}
