/*
 * Tests ContactBatchFunction, which does a different job in each test depending on its first
 * argument. The jobs covered are collecting read-only data rows, merging a settings pair, removing
 * a posted runnable, passing a deferred outcome on to a task and then a future, completing or
 * failing clock awaiters, removing a listener or pending task from its owner, and passing on only
 * the first auth result. Helper methods chain cases 3 and 4 so one outcome travels from a
 * completed task to a second task and then to a future.
 */
package contacts;

import static org.junit.Assert.*;

import android.content.*;
import auth.*;
import configs.*;
import core.*;
import java.util.*;
import java.util.concurrent.*;
import jobs.*;
import listeners.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import runtime.*;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class ContactBatchFunctionTest {
    @Test
    public void readOnlyRowsAreAddedAndAFailedQueryAddsNothing() {
        Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The three data rows get ids 1, 2 and 3, with rows 1 and 3 read-only.
        for (int readOnly : new int[]{1, 0, 1}) {
            ContentValues row = new ContentValues();
            row.put("is_read_only", readOnly);
            resolver.insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
        }
        Set ids = new LinkedHashSet();
        new ContactBatchFunction(0, resolver, ids).invoke(List.of("1", "2"));
        // Row 3 is read-only, yet nothing is added: the null id in this batch makes the query
        // fail.
        new ContactBatchFunction(0, resolver, ids).invoke(Arrays.asList("3", null));
        assertEquals(Set.of("1"), ids);
    }

    @Test
    public void configsAreMergedFromThePair() {
        CameraUseCase useCase = new CameraUseCase(new UseCaseSettings(Map.of()));
        ConfigPair pair = new ConfigPair(new UseCaseSettings(Map.of("a", 1)), new UseCaseSettings(Map.of("a", 0, "b", 0)));
        ContactBatchFunction merge = new ContactBatchFunction(1, new HashMap(Map.of(useCase, pair)), new CameraDetails());
        // Key a takes 1 from the first settings over 0 from the second, and b comes from the
        // second, giving {a=1, b=0}. A use case missing from the map throws
        // IllegalArgumentException.
        assertEquals(Map.of("a", 1, "b", 0), ((UseCaseSettings) merge.invoke(useCase)).values);
        assertThrows(IllegalArgumentException.class, () -> merge.invoke(new CameraUseCase(null)));
    }

    @Test
    public void aPostedRunnableIsRemoved() {
        dispatch.MainThreadDispatcher dispatcher = new dispatch.MainThreadDispatcher();
        // The runnable fails the test if it ever runs, so idling after invoke proves case 2
        // removed it.
        scheduling.PostedRunnable runnable = Assert::fail;
        dispatcher.handler.post(runnable);
        new ContactBatchFunction(2, dispatcher, runnable).invoke(null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static TaskImpl destination(Throwable cause) {
        TaskImpl deferred = new TaskImpl(), destination = new TaskImpl();
        deferred.complete("v");
        // With no cause, the deferred value "v" completes destination; with a cause, destination
        // completes with that error.
        new ContactBatchFunction(3, deferred, destination).invoke(cause);
        return destination;
    }

    private static CompletableFuture<Object> future(Throwable cause) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        // Case 4 copies destination's outcome into the future: a value joins, an error surfaces as
        // ExecutionException, and a cancellation cancels the future.
        new ContactBatchFunction(4, new concurrent.FutureCompleter(future), destination(cause)).invoke(cause);
        return future;
    }

    @Test
    public void aDeferredOutcomeReachesTheTaskAndTheFuture() {
        assertEquals("v", future(null).join());
        assertThrows(ArithmeticException.class, destination(new ArithmeticException())::getCompleted);
        assertThrows(ExecutionException.class, future(new ArithmeticException())::get);
        assertThrows(CancellationException.class, destination(new CancellationException())::getCompleted);
        assertTrue(future(new CancellationException()).isCancelled());
    }

    @Test
    public void awaitersShareTheOutcomeAndLeaveTheClock() {
        FrameClock clock = new FrameClock();
        List<TaskImpl> done = List.of(new TaskImpl(), new TaskImpl()), failed = List.of(new TaskImpl());
        clock.awaiters.addAll(done);
        clock.awaiters.addAll(failed);
        // With no cause, case 6 completes the given tasks with Done.VALUE and removes them from
        // the clock, so only failed stays. With a cause, those tasks fail with it.
        new ContactBatchFunction(6, done, clock).invoke(null);
        assertEquals(failed, clock.awaiters);
        new ContactBatchFunction(6, failed, clock).invoke(new ArithmeticException());
        assertSame(Done.VALUE, done.get(1).getCompleted());
        assertThrows(ArithmeticException.class, failed.get(0)::getCompleted);
    }

    @Test
    public void theListenerAndThePendingTaskLeaveTheirOwners() {
        ListenerOwner owner = new ListenerOwner();
        Listener listener = new Listener() {};
        owner.registry.add(listener);
        FrameScheduler scheduler = new FrameScheduler();
        PendingTask task = new PendingTask();
        scheduler.pending.add(task);
        // Case 5 removes the listener from its registry and case 7 removes the task from pending.
        new ContactBatchFunction(5, owner, listener).invoke(null);
        new ContactBatchFunction(7, scheduler, task).invoke(null);
        assertTrue(owner.registry.isEmpty());
        assertTrue(scheduler.pending.isEmpty());
    }

    @Test
    public void onlyTheFirstAuthResultGoesThrough() {
        List<Object> values = new ArrayList<>();
        ContactBatchFunction onResult = new ContactBatchFunction(8, new AuthSession(), (callbacks.ResultCallback) outcome -> values.add(outcome.value));
        AuthResult first = new AuthResult();
        onResult.invoke(first);
        // The second result is ignored, so the callback sees only first.
        onResult.invoke(new AuthResult());
        assertEquals(List.of(first), values);
    }
}
