/*
 * Parses the XML read from a stream for the given URI.
 */
package loading;

import android.net.Uri;

import datasource.SourceInputStream;

import java.io.IOException;

public interface StreamParser {
    Object parseXml(Uri uri, SourceInputStream stream) throws IOException;
}
