/*
 * Tests ContactAccountLoader and RawContactNameOperations against a contacts provider registered
 * through Robolectric. rawContact inserts raw contacts with a chosen contact id and account and
 * returns their row ids. With 0 the loader maps requested contact ids to account sets, and with 1
 * it appends raw contact ids to lists already in the map. The name tests collect content
 * operations, apply them as one batch, and read back the raw contact's data rows through names.
 */
package contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.AccountKey;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import com.android.providers.contacts.ContactsProvider;
import contactdata.NameData;
import contactdata.RawContactRef;
import contactsync.ContactRecord;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactAccountLoaderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registers the provider under the "com.android.contacts" authority so resolver calls
        // reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private long rawContact(long contactId, String type, String name) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("account_type", type);
        values.put("account_name", name);
        // The new row id is the last path segment of the returned URI.
        return Long.parseLong(resolver.insert(RawContacts.CONTENT_URI, values).getLastPathSegment());
    }

    @Test
    public void mapsContactsToTheirUsableAccounts() {
        // Contact 1 has the google account twice plus one example account. Contact 2 has an empty
        // account type, contact 3 a null account name, and contact 4 is outside the requested
        // batch.
        rawContact(1, "com.google", "a@x");
        rawContact(1, "com.example", "b");
        rawContact(1, "com.google", "a@x");
        rawContact(2, "", "empty-type");
        rawContact(3, "com.google", null);
        rawContact(4, "com.google", "not-in-batch");
        LinkedHashMap accounts = new LinkedHashMap();
        new ContactAccountLoader(resolver, accounts, 0).invoke(Arrays.asList("1", "2", "3"));
        // Only contact "1" gets an entry: its repeated account collapses in the set, and contacts
        // 2 and 3 get none.
        assertEquals(1, accounts.size());
        assertEquals(Set.of(new AccountKey("com.google", "a@x"), new AccountKey("com.example", "b")), accounts.get("1"));
    }

    @Test
    public void appendsRawContactIdsOnlyToListedContacts() {
        long first = rawContact(1, "t", "n");
        long second = rawContact(1, "t", "n");
        rawContact(2, "t", "n");
        LinkedHashMap lists = new LinkedHashMap();
        // A list already present for "1" receives its raw ids after 99, in insertion order.
        // Contact "2" has no list, so no key is created for it.
        lists.put("1", new ArrayList(List.of(99L)));
        new ContactAccountLoader(resolver, lists, 1).invoke(Arrays.asList("1", "2"));
        assertEquals(List.of(99L, first, second), lists.get("1"));
        assertFalse(lists.containsKey("2"));
    }

    private List<String> names(long rawContactId) {
        List<String> rows = new ArrayList<>();
        // Rows are sorted by mimetype, so the expected lists do not depend on insertion order.
        try (Cursor cursor = resolver.query(Data.CONTENT_URI, new String[]{"mimetype", "data1"}, "raw_contact_id = ?", new String[]{String.valueOf(rawContactId)}, "mimetype")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        return rows;
    }

    private void nameRow(long rawContactId, String mimeType, String value) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", mimeType);
        values.put("data1", value);
        resolver.insert(Data.CONTENT_URI, values);
    }

    @Test
    public void replacesNameRowsOfTheOtherRawContact() throws Exception {
        long target = rawContact(1, "t", "n");
        nameRow(target, "vnd.android.cursor.item/name", "Old Name");
        nameRow(target, "vnd.android.cursor.item/nickname", "Oldie");
        nameRow(target, "vnd.android.cursor.item/email_v2", "old@x");
        // a supplies the new name and a blank nickname " "; b refers to the target raw contact, so
        // here the rows land on target rather than 12345.
        ContactRecord a = new ContactRecord(new NameData(null, "Ann Lee", "Ann", "Lee", " "));
        ContactRecord b = new ContactRecord(new NameData(new RawContactRef(String.valueOf(target)), "Old Name", null, null, null));
        ArrayList operations = new ArrayList();
        new RawContactNameOperations(a, b, 12345, operations).invoke();
        // Two operations are enough: after applying them, the old name and nickname rows are gone,
        // the email row stays, and the blank nickname is not written.
        assertEquals(2, operations.size());
        resolver.applyBatch("com.android.contacts", operations);
        assertEquals(List.of("vnd.android.cursor.item/email_v2=old@x", "vnd.android.cursor.item/name=Ann Lee"), names(target));

        operations.clear();
        // Here the reference is "x", and the rows land on the raw contact passed as the third
        // argument, replacing "Ann Lee" and adding the nickname "Bobby".
        new RawContactNameOperations(new ContactRecord(new NameData(null, "Bo", "Bo", null, "Bobby")), new ContactRecord(new NameData(new RawContactRef("x"), null, null, null, null)), target, operations).invoke();
        resolver.applyBatch("com.android.contacts", operations);
        assertEquals(List.of("vnd.android.cursor.item/email_v2=old@x", "vnd.android.cursor.item/name=Bo", "vnd.android.cursor.item/nickname=Bobby"), names(target));

        operations.clear();
        // A source record with no name data produces no operations.
        new RawContactNameOperations(new ContactRecord(null), b, target, operations).invoke();
        assertEquals(0, operations.size());
    }
}
