/*
 * Queues contact provider operations that replace one raw contact's name and nickname rows with
 * the name data of rawContactA, appending them to a list owned by the caller. Nothing is queued
 * when rawContactA has no details.
 */
package contacts;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import checks.NullChecks;

import contactdata.NameData;
import contactdata.RawContactRef;

import contactsync.ContactRecord;

import core.Done;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import numbers.NumberParsing;

public final class RawContactNameOperations implements Function0 {
    public final long defaultRawContactId;
    public final ArrayList operations;
    public final ContactRecord rawContactA;
    public final ContactRecord rawContactB;

    public RawContactNameOperations(ContactRecord rawContactA, ContactRecord rawContactB, long defaultRawContactId, ArrayList operations) {
        this.rawContactA = rawContactA;
        this.rawContactB = rawContactB;
        this.defaultRawContactId = defaultRawContactId;
        this.operations = operations;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String idText;
        Long parsedId;
        NameData nameData = this.rawContactA.details;
        if (nameData != null) {
            NameData otherNameData = this.rawContactB.details;
            // Example: a source id of "42" targets raw contact 42, while a missing source or an id
            // such as "abc" falls back to defaultRawContactId.
            RawContactRef ref = otherNameData != null ? otherNameData.source : null;
            // Uses the other record's raw contact id when it parses, else the default one.
            long rawContactId = (ref == null || (idText = ref.id) == null || (parsedId = NumberParsing.toLongOrNull(idText)) == null) ? this.defaultRawContactId : parsedId.longValue();
            ArrayList operationList = new ArrayList();
            // Existing name and nickname rows for that raw contact are deleted first, so the
            // inserts that follow replace them rather than adding rows beside them.
            ContentProviderOperation deleteOperation = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("raw_contact_id = ? AND (mimetype = ? OR mimetype = ?)", new String[]{String.valueOf(rawContactId), "vnd.android.cursor.item/name", "vnd.android.cursor.item/nickname"}).build();
            NullChecks.checkValueNotNull(deleteOperation, "build(...)");
            operationList.add(deleteOperation);
            ArrayList insertOperations = new ArrayList();
            insertOperations.add(nameData.buildNameInsert(Long.valueOf(rawContactId), 0, false));
            // The nickname insert is added only when nicknameOf yields a value, so a contact
            // without one keeps only the name row after the delete.
            if (NameData.nicknameOf(nameData.nickname) != null) {
                insertOperations.add(nameData.buildNicknameInsert(Long.valueOf(rawContactId), 0, false));
            }
            operationList.addAll(insertOperations);
            // The delete and the inserts are appended together in that order, which is the order
            // they take when the caller applies the list as a batch.
            this.operations.addAll(operationList);
        }
        return Done.VALUE;
    }
}
