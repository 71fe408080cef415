package contactsync;

import contactdata.NameData;

// One raw contact as synced; details is null when it has no name details.
public final class ContactRecord {
    /**
     * Check for null before reading any names.
     */
    public final NameData details;

    public ContactRecord(NameData details) {
        this.details = details;
    }
}
