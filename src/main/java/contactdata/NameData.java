/*
 * Holds a raw contact's name fields and turns them into ContactsContract Data inserts: one
 * StructuredName row with the display, given and family names, and one Nickname row. Both rows are
 * built through insert, which sets the mime type and links the row to its raw contact. The link is
 * either a known id or a back reference to an earlier operation in the same batch.
 */
package contactdata;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

// The name and nickname of a raw contact, and the Data rows that hold them.
public final class NameData {
    public final RawContactRef source;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final String nickname;

    public NameData(RawContactRef source, String displayName, String givenName, String familyName, String nickname) {
        this.source = source;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.nickname = nickname;
    }

    // A blank nickname counts as none.
    public static String nicknameOf(String nickname) {
        // trim only decides whether the nickname is blank: " Bo " is stored as " Bo ", while "   "
        // becomes null.
        return nickname == null || nickname.trim().isEmpty() ? null : nickname;
    }

    public ContentProviderOperation buildNameInsert(Long rawContactId, int backReference, boolean useBackReference) {
        return insert(rawContactId, backReference, useBackReference, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, givenName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, familyName)
                .build();
    }

    public ContentProviderOperation buildNicknameInsert(Long rawContactId, int backReference, boolean useBackReference) {
        // A blank nickname still yields a Nickname row, with a null NAME value.
        return insert(rawContactId, backReference, useBackReference, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nicknameOf(nickname))
                .build();
    }

    // With useBackReference, the raw contact id is the result of an earlier operation of the batch.
    private static ContentProviderOperation.Builder insert(Long rawContactId, int backReference, boolean useBackReference, String mimeType) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
        // With a back reference, the provider takes the id from the result of the batch operation
        // at index backReference when the batch is applied, and rawContactId is ignored. Without
        // one, backReference is ignored.
        return useBackReference
                ? builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                : builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    }
}
