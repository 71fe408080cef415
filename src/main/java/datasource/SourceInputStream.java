package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

// The bytes of a loaded source, handed to the parser that reads them.
public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream source) {
        // Reads and close pass straight through to source.
        super(source);
    }
}
