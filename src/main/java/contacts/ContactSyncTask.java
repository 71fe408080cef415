/*
 * A multi-purpose Function1 whose caseIndex selects the branch in invoke, with first, second and
 * third holding that branch's captured objects. Cases 0 and 1 query raw contacts for one batch of
 * contact ids limited to one account and add contact ids or raw contact ids to a caller-owned
 * collection. Case 2 edits preferences to record an item id under a set key, keeping a running
 * count and evicting one stored value when the count reaches its limit. The other cases store a
 * device info option, relay a task outcome before completing another task, start a translation or
 * model download that answers a platform channel result, and restart a camera session on one error
 * reason.
 */
package contacts;

import accounts.AccountKey;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import builders.ListCollector;

import camera.CameraException;
import camera.CameraOption;

import checks.NullChecks;

import collections.CollectionUtils;
import collections.EmptyCollections;
import collections.ListFactories;

import com.google.mlkit.nl.translate.Translator;

import contactsync.SelectionFunction;

import core.Done;

import cursors.CursorValues;

import devices.DeviceInfo;

import errors.FailureCallback;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jobs.DeferredTask;
import jobs.TaskBuilders;
import jobs.TaskImpl;

import kotlin.jvm.functions.Function1;

import modelinfo.ModelDescriptor;

import models.DownloadCallback;
import models.ModelController;

import options.MutableOptions;

import preferences.MutablePrefs;
import preferences.PrefKey;

import prefs.PreferenceStore;

import runtime.SessionController;
import runtime.SessionObserver;
import runtime.SessionRequest;
import runtime.SessionRestart;

import tasks.CallbackExecutors;
import tasks.PendingResult;
import tasks.PendingResultImpl;

import text.Strings;

import translate.TranslationCallback;

import util.Closeables;
import util.PreferenceKeys;
import util.PreferenceReads;

public final class ContactSyncTask implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes caseIndex to 2 and stores the item id, key name and items set key used by the
     * preference edit in invoke.
     */
    public ContactSyncTask(PreferenceStore store, String itemId, String keyName, PrefKey itemsKey) {
        this.caseIndex = 2;
        this.first = itemId;
        this.second = keyName;
        this.third = itemsKey;
    }

    public ContactSyncTask(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Fallback added to the caller's collection when a query yields no cursor.
        Collection emptyList = EmptyCollections.LIST;
        Done done = Done.VALUE;
        switch (this.caseIndex) {
            case 0: {
                // Collects the ids of contacts in the batch that have a raw contact in the given account.
                AccountKey account = (AccountKey) this.first;
                ContentResolver contentResolver = (ContentResolver) this.second;
                Set contactIds = (LinkedHashSet) this.third;
                List batch = (List) arg;
                NullChecks.checkParameterNotNull(batch, "batch");
                // The account conditions come first and the IN clause last, matching queryArgs
                // below, which lists type and name before the batch ids; positional placeholders
                // depend on this order.
                String[] conditionArray = {"account_type = ?", "account_name = ?", Strings.concat("contact_id IN (", CollectionUtils.joinToString(batch, ",", null, null, new SelectionFunction(5), 30), ")")};
                ArrayList conditions = ListFactories.mutableListOf(conditionArray);
                String[] accountArgs = new String[2];
                accountArgs[0] = account.type;
                accountArgs[1] = account.name;
                ArrayList queryArgs = ListFactories.mutableListOf(accountArgs);
                queryArgs.addAll(batch);
                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                NullChecks.checkValueNotNull(contentUri, "CONTENT_URI");
                // The three conditions are joined with AND, so a row must belong to this exact
                // account and to one of the batch's contacts.
                Cursor cursor = contentResolver.query(contentUri, new String[]{"contact_id"}, CollectionUtils.joinToString(conditions, " AND ", null, null, null, 62), (String[]) queryArgs.toArray(new String[0]), null);
                List matchedIds = null;
                if (cursor != null) {
                    Iterable ids = emptyList;
                    try {
                        if (cursor.moveToFirst()) {
                            ListCollector collector = ListFactories.newListBuilder();
                            while (true) {
                                collector.add(CursorValues.getString(cursor, "contact_id"));
                                if (!cursor.moveToNext()) {
                                    break;
                                }
                            }
                            ids = ListFactories.build(collector);
                        }
                        // A contact with several raw contacts in the account appears once per row,
                        // so nulls are removed and the ids pass through a set before becoming a
                        // list.
                        matchedIds = CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.filterNotNull(ids)));
                    } catch (Throwable th) {
                        Closeables.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
                // With no cursor, matchedIds stays null and the empty list is added, leaving the
                // set unchanged.
                contactIds.addAll(matchedIds != null ? matchedIds : emptyList);
                return done;
            }
            case 1: {
                // Collects the raw contact ids in the given account for the contacts in the batch.
                AccountKey account = (AccountKey) this.first;
                ContentResolver contentResolver = (ContentResolver) this.second;
                ArrayList rawContactIds = (ArrayList) this.third;
                List batch = (List) arg;
                NullChecks.checkParameterNotNull(batch, "batch");
                String[] conditionArray = {"account_type = ?", "account_name = ?", Strings.concat("contact_id IN (", CollectionUtils.joinToString(batch, ",", null, null, new SelectionFunction(3), 30), ")")};
                ArrayList conditions = ListFactories.mutableListOf(conditionArray);
                String[] accountArgs = new String[2];
                accountArgs[0] = account.type;
                accountArgs[1] = account.name;
                ArrayList queryArgs = ListFactories.mutableListOf(accountArgs);
                queryArgs.addAll(batch);
                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                NullChecks.checkValueNotNull(contentUri, "CONTENT_URI");
                // Same selection and argument order as case 0, but it returns raw contact _id
                // values, so one contact can contribute several ids.
                Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, CollectionUtils.joinToString(conditions, " AND ", null, null, null, 62), (String[]) queryArgs.toArray(new String[0]), null);
                ArrayList matchedIds = null;
                if (cursor != null) {
                    Iterable ids = emptyList;
                    try {
                        if (cursor.moveToFirst()) {
                            ListCollector collector = ListFactories.newListBuilder();
                            while (true) {
                                collector.add(CursorValues.getLong(cursor, "_id"));
                                if (!cursor.moveToNext()) {
                                    break;
                                }
                            }
                            ids = ListFactories.build(collector);
                        }
                        // Rows whose _id cannot be read as a long are dropped; duplicates are
                        // kept, unlike case 0.
                        matchedIds = CollectionUtils.filterNotNull(ids);
                    } catch (Throwable th) {
                        Closeables.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
                rawContactIds.addAll(matchedIds != null ? matchedIds : emptyList);
                return done;
            }
            case 2: {
                String itemId = (String) this.first;
                String keyName = (String) this.second;
                PrefKey itemsKey = (PrefKey) this.third;
                MutablePrefs prefs = (MutablePrefs) arg;
                Long zero = 0L;
                PrefKey countKey = PreferenceStore.COUNT_KEY;
                PrefKey lastKey = PreferenceStore.LAST_KEY;
                String oldestKeyName = "";
                // When the item was also the last one recorded, only its key is checked and the
                // count is left as it is.
                if (((String) PreferenceReads.getOrDefault(prefs, lastKey, "")).equals(itemId)) {
                    PrefKey existingKey = PreferenceStore.findKeyFor(prefs, itemId);
                    // If the item is stored under a key name other than the one given, its old
                    // entry is removed and it is added to the items set; if it is already under
                    // keyName or under no key, nothing changes.
                    if (existingKey != null && !existingKey.name.equals(keyName)) {
                        PreferenceStore.removeEntry(prefs, itemId);
                        // The stored set is copied before adding, so the value read from prefs is
                        // not modified in place and the new set replaces it.
                        HashSet items = new HashSet<>((Collection) PreferenceReads.getOrDefault(prefs, itemsKey, new HashSet<>()));
                        items.add(itemId);
                        prefs.set(itemsKey, items);
                    }
                } else {
                    long count = ((Long) PreferenceReads.getOrDefault(prefs, countKey, zero)).longValue();
                    // On reaching 30 entries, the smallest stored entry is dropped first.
                    if (count + 1 == 30) {
                        long currentCount = ((Long) PreferenceReads.getOrDefault(prefs, countKey, zero)).longValue();
                        Set oldestSet = new HashSet<>();
                        String oldest = null;
                        // Scans every preference whose value is a Set and keeps the
                        // lexicographically smallest string across all of them, with its set and
                        // key name; on a tie the first one found stays.
                        for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                            if (entry.getValue() instanceof Set) {
                                Set values = (Set) entry.getValue();
                                for (String candidate : (Set<String>) values) {
                                    if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                        continue;
                                    }
                                    oldestKeyName = ((PrefKey) entry.getKey()).name;
                                    oldestSet = values;
                                    oldest = candidate;
                                }
                            }
                        }
                        HashSet remaining = new HashSet<>(oldestSet);
                        remaining.remove(oldest);
                        // The reduced set is written back under a string-set key rebuilt from the
                        // chosen entry's name.
                        prefs.set(PreferenceKeys.stringSetKey(oldestKeyName), remaining);
                        count = currentCount - 1;
                        prefs.set(countKey, Long.valueOf(count));
                    }
                    // Adds the item, raises the count and records it as the last item, so an
                    // immediate repeat of the same id takes the first branch instead of being
                    // counted again.
                    HashSet items = new HashSet<>((Collection) PreferenceReads.getOrDefault(prefs, itemsKey, new HashSet<>()));
                    items.add(itemId);
                    prefs.set(itemsKey, items);
                    prefs.set(countKey, Long.valueOf(count + 1));
                    prefs.set(lastKey, itemId);
                }
                // Returns null rather than Done.VALUE; every change goes through prefs.
                return null;
            }
            case 3: {
                MutableOptions options = (MutableOptions) this.first;
                CameraOption option = (CameraOption) this.second;
                Context context = (Context) this.third;
                Void result = (Void) arg;
                // Stores device info built from the context under the given option; the argument
                // is passed back unchanged as the result.
                options.put(option, DeviceInfo.fromContext(context));
                return result;
            }
            case 4: {
                DeferredTask deferred = (DeferredTask) this.first;
                TaskImpl task = (TaskImpl) this.second;
                ContactFunction onResult = (ContactFunction) this.third;
                Throwable cause = (Throwable) arg;
                // Cancellation cancels the task and other failures complete it exceptionally; in
                // both, onResult is not called.
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        task.cancel((CancellationException) cause);
                    } else {
                        task.completeExceptionally(cause);
                    }
                } else {
                    // On success onResult receives the deferred's result before the task is
                    // completed, so its effects are in place for anything waiting on the task.
                    onResult.invoke(deferred.getResult());
                    task.complete(done);
                }
                return done;
            }
            case 5: {
                Translator translator = (Translator) this.first;
                String text = (String) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                // Starts an asynchronous translation; the channel result is answered later by the
                // success listener on the main-thread executor or by the failure callback, not by
                // this call.
                PendingResult translation = translator.translate(text);
                TranslationCallback onTranslated = new TranslationCallback(result, 7);
                io.sentry.cache.g_2 successListener = new io.sentry.cache.g_2(27, onTranslated);
                PendingResultImpl pending = (PendingResultImpl) translation;
                pending.addOnSuccessListener(CallbackExecutors.MAIN_THREAD, successListener);
                pending.addOnFailureListener(new FailureCallback(result, 11));
                return done;
            }
            case 6: {
                SessionController controller = (SessionController) this.first;
                SessionRequest request = (SessionRequest) this.third;
                Throwable cause = (Throwable) arg;
                // Only a CameraException with reason 3 leads to a restart; any other cause, or
                // none, does nothing.
                if (!(cause instanceof CameraException) || ((CameraException) cause).reason != 3) {
                    return done;
                }
                // Launches a SessionRestart for the same controller and request in the host's
                // scope; this handler returns without waiting for it.
                TaskBuilders.launch(controller.host.scope, null, null, new SessionRestart(controller, request, null, null), 3);
                return done;
            }
            default: {
                ModelController controller = (ModelController) this.first;
                ModelDescriptor model = (ModelDescriptor) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                // Hands the model to the controller's manager for download; the DownloadCallback
                // carries the controller, model and channel result for the reply, and this handler
                // returns at once.
                controller.manager.download(model, new DownloadCallback(controller, model, result, 2));
                return done;
            }
        }
    }

    /**
     * Sets caseIndex to 6 and puts the request in third, the slot case 6 reads along with the
     * controller.
     */
    public ContactSyncTask(SessionController controller, DeferredTask deferred, SessionObserver observer, SessionRequest request) {
        this.caseIndex = 6;
        this.first = controller;
        this.second = deferred;
        this.third = request;
    }
}
