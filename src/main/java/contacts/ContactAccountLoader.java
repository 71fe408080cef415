/*
 * Reads raw contact rows from the contacts provider for one batch of contact ids and folds them
 * into a map the instance shares with its creator. The constructor's caseIndex picks the mode.
 * Case 0 fills the map with a set of account keys per contact. Any other value appends raw contact
 * ids to lists already present in the map. In both modes the batch strings are passed as selection
 * arguments, so the joined IN text must yield one placeholder per batch element; a null cursor
 * leaves the map untouched and each call returns Done.VALUE.
 */
package contacts;

import accounts.AccountKey;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import checks.NullChecks;

import collections.CollectionUtils;

import contactsync.SelectionFunction;

import core.Done;

import cursors.CursorValues;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import text.Strings;

import util.Closeables;

public final class ContactAccountLoader implements Function1 {
    public final ContentResolver contentResolver;
    /**
     * Mutated in place; its values are cast to Set in case 0 and to List otherwise, so a map
     * filled by one mode cannot be handed to the other.
     */
    public final LinkedHashMap contactAccounts;
    public final int caseIndex;

    public ContactAccountLoader(ContentResolver contentResolver, LinkedHashMap contactAccounts, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contentResolver = contentResolver;
        this.contactAccounts = contactAccounts;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0: {
                // Maps each contact id in the batch to the accounts of its raw contacts.
                List batch = (List) arg;
                NullChecks.checkParameterNotNull(batch, "batch");
                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                NullChecks.checkValueNotNull(contentUri, "CONTENT_URI");
                ContentResolver contentResolver = this.contentResolver;
                // Only rows whose contact_id is in the batch and whose account type and name are
                // both non-null come back; the batch strings fill the placeholders in the order of
                // the list.
                Cursor cursor = contentResolver.query(contentUri, new String[]{"contact_id", "account_type", "account_name"}, Strings.concat("contact_id IN (", CollectionUtils.joinToString(batch, ",", null, null, new SelectionFunction(4), 30), ") AND account_type IS NOT NULL AND account_name IS NOT NULL"), (String[]) batch.toArray(new String[0]), null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                String contactId = CursorValues.getString(cursor, "contact_id");
                                if (contactId != null) {
                                    String accountType = CursorValues.getString(cursor, "account_type");
                                    String accountName = CursorValues.getString(cursor, "account_name");
                                    // The query only excludes NULL, so empty account strings are
                                    // filtered here; a contact whose rows are all filtered out
                                    // gets no map entry at all.
                                    if (accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0) {
                                        // The set for a contact is created on its first usable row
                                        // and reused for later rows, so a contact with several raw
                                        // contacts gathers every account it appears in.
                                        Object accounts = this.contactAccounts.get(contactId);
                                        if (accounts == null) {
                                            accounts = new LinkedHashSet();
                                            this.contactAccounts.put(contactId, accounts);
                                        }
                                        ((Set) accounts).add(new AccountKey(accountType, accountName));
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable th) {
                        // On a failure while reading, the cursor goes to closeFinally together
                        // with the cause and the same throwable is rethrown, so the plain close
                        // below runs only after the loop completes normally.
                        Closeables.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
                return Done.VALUE;
            }
            default: {
                // Appends the raw contact ids of each contact in the batch to its list.
                List batch = (List) arg;
                NullChecks.checkParameterNotNull(batch, "batch");
                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                NullChecks.checkValueNotNull(contentUri, "CONTENT_URI");
                ContentResolver contentResolver = this.contentResolver;
                Cursor cursor = contentResolver.query(contentUri, new String[]{"contact_id", "_id"}, Strings.concat("contact_id IN (", CollectionUtils.joinToString(batch, ",", null, null, new SelectionFunction(6), 30), ")"), (String[]) batch.toArray(new String[0]), null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                String contactId = CursorValues.getString(cursor, "contact_id");
                                if (contactId != null) {
                                    Long rawContactId = CursorValues.getLong(cursor, "_id");
                                    if (rawContactId != null) {
                                        // Contacts with no list already in the map are skipped, so
                                        // the caller chooses which contacts are collected by
                                        // seeding empty lists beforehand.
                                        List list = (List) this.contactAccounts.get(contactId);
                                        if (list != null) {
                                            list.add(rawContactId);
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable th) {
                        Closeables.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
                return Done.VALUE;
            }
        }
    }
}
