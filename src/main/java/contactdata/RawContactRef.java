package contactdata;

// Names a raw contact by its id as text.
public final class RawContactRef {
    /**
     * Kept as text, as given; nothing here checks that it is numeric.
     */
    public final String id;

    public RawContactRef(String id) {
        this.id = id;
    }
}
