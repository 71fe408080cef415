/*
 * Walks the pull parser's events once and acts on start tags only: the first must be Manifest,
 * each later Stream is appended and becomes current, and each Quality adds its bitrate to the
 * current stream. Elements are matched by name whatever their nesting, so a Quality belongs to the
 * most recent Stream before it.
 */
package manifest;

import java.io.IOException;

import media.ParsingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Reads <Manifest Duration="n"> holding <Stream Type="t"> elements, each holding
// <Quality Bitrate="n"/> elements.
public final class ManifestParser {
    private final String uri;

    public ManifestParser(String uri) {
        this.uri = uri;
    }

    public StreamManifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        StreamManifest manifest = null;
        StreamManifest.Stream stream = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (manifest == null) {
                if (!name.equals("Manifest")) {
                    throw ParsingException.malformed("Unexpected root element " + name, null);
                }
                manifest = new StreamManifest(uri, readLong(parser, "Duration"));
            } else if (name.equals("Stream")) {
                stream = new StreamManifest.Stream(parser.getAttributeValue(null, "Type"));
                manifest.streams.add(stream);
            } else if (name.equals("Quality") && stream != null) {
                stream.bitrates.add(readLong(parser, "Bitrate"));
            }
        }
        // Reached only when the document has no start tag at all, since a first tag other than
        // Manifest already threw.
        if (manifest == null) {
            throw ParsingException.malformed("No Manifest element", null);
        }
        return manifest;
    }

    private static long readLong(XmlPullParser parser, String attribute) throws ParsingException {
        try {
            // A missing attribute gives null, and parseLong(null) also throws
            // NumberFormatException, so both missing and bad numbers become a ParsingException.
            return Long.parseLong(parser.getAttributeValue(null, attribute));
        } catch (NumberFormatException e) {
            throw ParsingException.malformed("Bad or missing " + attribute, e);
        }
    }
}
