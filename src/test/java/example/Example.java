/*
 * Inserts three raw contacts and loads each contact's accounts, then builds name operations for
 * raw contact 1, applies them in one batch, and queries back that raw contact's data rows. Both
 * steps print their results rather than assert them.
 */
package example;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import com.android.providers.contacts.ContactsProvider;
import contactdata.NameData;
import contactdata.RawContactRef;
import contacts.ContactAccountLoader;
import contacts.RawContactNameOperations;
import contactsync.ContactRecord;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs two contact jobs on the contacts-provider stand-in and prints what they give:
// mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Row ids follow insertion order, so raw contact 1 belongs to contact 1; contact 1 has
        // accounts in two account types and contact 2 has one.
        for (String[] row : new String[][]{{"1", "com.google", "ann@example.com"}, {"1", "org.work", "ann"}, {"2", "org.work", "bob"}}) {
            ContentValues values = new ContentValues();
            values.put("contact_id", row[0]);
            values.put("account_type", row[1]);
            values.put("account_name", row[2]);
            resolver.insert(RawContacts.CONTENT_URI, values);
        }
        LinkedHashMap accounts = new LinkedHashMap();
        // With 0 the loader fills accounts with each contact id mapped to its set of account keys.
        new ContactAccountLoader(resolver, accounts, 0).invoke(List.of("1", "2"));
        System.out.println("Accounts by contact: " + accounts);

        ArrayList operations = new ArrayList();
        ContactRecord from = new ContactRecord(new NameData(null, "Ann Lee", "Ann", "Lee", "Annie"));
        // The target record refers to raw contact "1", which is where the rows are written.
        ContactRecord to = new ContactRecord(new NameData(new RawContactRef("1"), null, null, null, null));
        new RawContactNameOperations(from, to, 0, operations).invoke();
        resolver.applyBatch("com.android.contacts", operations);
        // Lists every data row of raw contact 1 as mimetype and value, including the written name
        // "Ann Lee" and nickname "Annie".
        try (Cursor cursor = resolver.query(Data.CONTENT_URI, new String[]{"mimetype", "data1"}, "raw_contact_id = 1", null, null)) {
            while (cursor.moveToNext()) {
                System.out.println("Raw contact 1: " + cursor.getString(0) + " = " + cursor.getString(1));
            }
        }
    }
}
