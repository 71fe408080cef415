/*
 * One Function1 class serves several unrelated callbacks: caseIndex picks the branch in invoke,
 * and first and second hold that branch's captured objects, cast to the needed types on each call.
 * Case 0 runs a batched contacts query and adds to a caller-owned set, and case 1 merges camera
 * use case configuration. The remaining cases cancel a posted runnable, remove a listener or
 * pending task, relay a finished task's outcome into another, complete frame awaiters, or deliver
 * an auth result once. The handlers that take a Throwable treat null as success and a
 * CancellationException as cancellation.
 */
package contacts;

import auth.AuthResult;
import auth.AuthSession;

import builders.ListCollector;

import callbacks.ResultCallback;

import usecase.CameraUseCase;

import core.CameraDetails;
import core.UseCaseSettings;

import checks.NullChecks;

import collections.CollectionUtils;
import collections.EmptyCollections;
import collections.ListFactories;

import configs.ConfigPair;

import core.Done;
import core.Failure;
import core.Outcome;

import cursors.CursorValues;

import dispatch.MainThreadDispatcher;

import concurrent.FutureCompleter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import jobs.CompletableTask;
import jobs.DeferredTask;
import jobs.PendingTask;
import jobs.Task;
import jobs.TaskImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

import listeners.Listener;
import listeners.ListenerOwner;

import runtime.FrameClock;
import runtime.FrameScheduler;

import scheduling.PostedRunnable;

import util.Closeables;
import util.Failures;

public final class ContactBatchFunction implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ContactBatchFunction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0: {
                // Collects the ids of read-only data rows in this batch; a failed query adds nothing.
                ContentResolver contentResolver = (ContentResolver) this.first;
                Set contactIds = (LinkedHashSet) this.second;
                List batch = (List) arg;
                // Starts as the empty list so a null cursor contributes nothing, while a thrown
                // exception replaces it with a failure value that is checked below.
                Object result = EmptyCollections.LIST;
                NullChecks.checkParameterNotNull(batch, "batch");
                try {
                    Uri contentUri = ContactsContract.Data.CONTENT_URI;
                    NullChecks.checkValueNotNull(contentUri, "CONTENT_URI");
                    // Matches data row ids from the batch that the provider marks read-only; the
                    // batch strings fill the IN placeholders in order.
                    Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, "_id IN (" + CollectionUtils.joinToString(batch, ",", null, null, new ContactFunction(4), 30) + ") AND is_read_only = 1", (String[]) batch.toArray(new String[0]), null);
                    if (cursor != null) {
                        Iterable ids = EmptyCollections.LIST;
                        ArrayList readOnlyIds;
                        try {
                            if (cursor.moveToFirst()) {
                                ListCollector collector = ListFactories.newListBuilder();
                                while (true) {
                                    collector.add(CursorValues.getString(cursor, "_id"));
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                }
                                ids = ListFactories.build(collector);
                            }
                            // Null _id values read from the cursor are removed here before the
                            // list becomes the result.
                            readOnlyIds = CollectionUtils.filterNotNull(ids);
                        } catch (Throwable th) {
                            Closeables.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                        result = readOnlyIds;
                    }
                } catch (Throwable th) {
                    result = Failures.create(th);
                }
                if (!(result instanceof Failure)) {
                    contactIds.addAll((List) result);
                }
                return Done.VALUE;
            }
            case 1: {
                HashMap configs = (HashMap) this.first;
                CameraDetails cameraDetails = (CameraDetails) this.second;
                CameraUseCase useCase = (CameraUseCase) arg;
                NullChecks.checkParameterNotNull(useCase, "it");
                // The use case is the key into configs; a missing entry or a null value fails with
                // IllegalArgumentException instead of merging.
                Object value = configs.get(useCase);
                if (value != null) {
                    ConfigPair pair = (ConfigPair) value;
                    // Merges the pair's two configurations for this camera; the merged settings
                    // are returned, unlike the other cases, which return Done.VALUE.
                    UseCaseSettings merged = useCase.mergeConfigs(cameraDetails, pair.first, pair.second);
                    NullChecks.checkValueNotNull(merged, "mergeConfigs(...)");
                    return merged;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            case 2: {
                MainThreadDispatcher dispatcher = (MainThreadDispatcher) this.first;
                PostedRunnable runnable = (PostedRunnable) this.second;
                // Removes the runnable from the dispatcher's handler queue, so a post that has not
                // run yet is dropped; one that already ran is unaffected.
                dispatcher.handler.removeCallbacks(runnable);
                return Done.VALUE;
            }
            case 3: {
                DeferredTask deferred = (DeferredTask) this.first;
                CompletableTask destination = (CompletableTask) this.second;
                Throwable cause = (Throwable) arg;
                NullChecks.checkParameterNotNull(deferred, "<this>");
                NullChecks.checkParameterNotNull(destination, "destination");
                // Copies the source task's outcome into destination: a CancellationException
                // cancels it, any other throwable fails it, and a null cause completes it with the
                // deferred's result.
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        ((Task) destination).cancel((CancellationException) cause);
                    } else {
                        ((TaskImpl) destination).completeExceptionally(cause);
                    }
                } else {
                    ((TaskImpl) destination).complete(deferred.getResult());
                }
                return Done.VALUE;
            }
            case 4: {
                FutureCompleter completer = (FutureCompleter) this.first;
                Task task = (Task) this.second;
                Throwable cause = (Throwable) arg;
                // Same three-way relay as case 3, but into a FutureCompleter: cancellation marks
                // it cancelled, another throwable becomes its exception, and success sets the
                // task's completed value.
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(cause);
                    }
                } else {
                    completer.set(task.getCompleted());
                }
                return Done.VALUE;
            }
            case 5: {
                ListenerOwner owner = (ListenerOwner) this.first;
                Listener listener = (Listener) this.second;
                owner.registry.remove(listener);
                return Done.VALUE;
            }
            case 6: {
                List awaiters = (List) this.first;
                FrameClock clock = (FrameClock) this.second;
                Throwable cause = (Throwable) arg;
                // Every awaiter in the list gets the same outcome: each fails with the cause, or
                // each completes with Done.VALUE when the cause is null.
                if (cause != null) {
                    Iterator iterator = awaiters.iterator();
                    while (iterator.hasNext()) {
                        ((TaskImpl) iterator.next()).completeExceptionally(cause);
                    }
                } else {
                    for (Object awaiter : awaiters) {
                        ((TaskImpl) awaiter).complete(Done.VALUE);
                    }
                }
                // The finished awaiters are then removed from the clock's list while holding
                // clock.lock, so the removal cannot interleave with other code that locks it.
                synchronized (clock.lock) {
                    clock.awaiters.removeAll(awaiters);
                }
                return Done.VALUE;
            }
            case 7: {
                FrameScheduler scheduler = (FrameScheduler) this.first;
                PendingTask pendingTask = (PendingTask) this.second;
                // Drops the pending task from the scheduler's list under scheduler.lock.
                synchronized (scheduler.lock) {
                    scheduler.pending.remove(pendingTask);
                }
                return Done.VALUE;
            }
            default: {
                AuthSession session = (AuthSession) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                AuthResult authResult = (AuthResult) arg;
                NullChecks.checkParameterNotNull(authResult, "authResult");
                // The flag flips from true to false at most once, so only the first auth result
                // while pending reaches the callback; a later result, or one arriving when the
                // flag is already false, is dropped.
                if (session.pending.compareAndSet(true, false)) {
                    callback.invoke(new Outcome(authResult));
                }
                return Done.VALUE;
            }
        }
    }
}
