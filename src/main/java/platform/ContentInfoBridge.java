/*
 * Static helpers over ContentInfo.Builder: one makes a builder from clip data and a source, the
 * others set extras, a URI or the source on an existing builder.
 */
package platform;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBridge {
    private ContentInfoBridge() {
    }

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentUri(ContentInfo.Builder builder, Uri uri) {
        // The URI is stored as the content's link URI.
        builder.setLinkUri(uri);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
}
