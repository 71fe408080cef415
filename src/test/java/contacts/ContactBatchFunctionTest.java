package contacts;

import static org.junit.Assert.*;

import android.content.*;
import android.os.Looper;
import auth.*;
import concurrent.FutureCompleter;
import configs.ConfigPair;
import core.*;
import java.util.*;
import java.util.concurrent.*;
import jobs.*;
import listeners.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import runtime.*;
import scheduling.PostedRunnable;
import usecase.CameraUseCase;

@RunWith(RobolectricTestRunner.class)
public class ContactBatchFunctionTest {
    @Test
    public void readOnlyRowsAreAddedAndAFailedQueryAddsNothing() {
        Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int readOnly : new int[]{1, 0, 1}) {
            ContentValues row = new ContentValues();
            row.put("is_read_only", readOnly);
            resolver.insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
        }
        Set ids = new LinkedHashSet();
        new ContactBatchFunction(0, resolver, ids).invoke(List.of("1", "2"));
        new ContactBatchFunction(0, resolver, ids).invoke(Arrays.asList("3", null));
        assertEquals(Set.of("1"), ids);
    }

    @Test
    public void configsAreMergedFromThePair() {
        CameraUseCase useCase = new CameraUseCase(new UseCaseSettings(Map.of("a", 1, "b", 1)));
        HashMap configs = new HashMap(Map.of(useCase, new ConfigPair(new UseCaseSettings(Map.of("b", 2, "c", 2)), new UseCaseSettings(Map.of("a", 0, "d", 0)))));
        ContactBatchFunction merge = new ContactBatchFunction(1, configs, new CameraDetails());
        assertEquals(Map.of("a", 1, "b", 2, "c", 2, "d", 0), ((UseCaseSettings) merge.invoke(useCase)).values);
        assertThrows(IllegalArgumentException.class, () -> merge.invoke(new CameraUseCase(null)));
    }

    @Test
    public void aPostedRunnableIsRemoved() {
        dispatch.MainThreadDispatcher dispatcher = new dispatch.MainThreadDispatcher();
        PostedRunnable runnable = Assert::fail;
        dispatcher.handler.post(runnable);
        new ContactBatchFunction(2, dispatcher, runnable).invoke(null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeferredOutcomeReachesTheTask() {
        TaskImpl deferred = new TaskImpl(), copied = new TaskImpl(), failed = new TaskImpl(), cancelled = new TaskImpl();
        deferred.complete("v");
        new ContactBatchFunction(3, deferred, copied).invoke(null);
        new ContactBatchFunction(3, deferred, failed).invoke(new Exception("x"));
        new ContactBatchFunction(3, deferred, cancelled).invoke(new CancellationException());
        assertEquals("v", copied.getCompleted());
        assertEquals("x", assertThrows(IllegalStateException.class, failed::getCompleted).getCause().getMessage());
        assertThrows(CancellationException.class, cancelled::getCompleted);
    }

    @Test
    public void aTaskOutcomeReachesTheFuture() throws Exception {
        CompletableFuture<Object> value = new CompletableFuture<>(), error = new CompletableFuture<>(), cancelled = new CompletableFuture<>();
        TaskImpl task = new TaskImpl();
        task.complete(5);
        new ContactBatchFunction(4, new FutureCompleter(value), task).invoke(null);
        new ContactBatchFunction(4, new FutureCompleter(error), null).invoke(new Exception());
        new ContactBatchFunction(4, new FutureCompleter(cancelled), null).invoke(new CancellationException());
        assertEquals(5, value.get());
        assertTrue(error.isCompletedExceptionally() && !error.isCancelled());
        assertTrue(cancelled.isCancelled());
    }

    @Test
    public void theListenerLeavesItsOwner() {
        ListenerOwner owner = new ListenerOwner();
        Listener listener = new Listener() {};
        owner.registry.add(listener);
        new ContactBatchFunction(5, owner, listener).invoke(null);
        assertTrue(owner.registry.isEmpty());
    }

    @Test
    public void awaitersShareTheOutcomeAndLeaveTheClock() {
        FrameClock clock = new FrameClock();
        List<TaskImpl> done = List.of(new TaskImpl(), new TaskImpl()), failed = List.of(new TaskImpl());
        clock.awaiters.addAll(done);
        clock.awaiters.addAll(failed);
        new ContactBatchFunction(6, done, clock).invoke(null);
        assertEquals(failed, clock.awaiters);
        new ContactBatchFunction(6, failed, clock).invoke(new ArithmeticException());
        assertTrue(clock.awaiters.isEmpty());
        assertSame(Done.VALUE, done.get(1).getCompleted());
        assertThrows(ArithmeticException.class, failed.get(0)::getCompleted);
    }

    @Test
    public void thePendingTaskLeavesTheScheduler() {
        FrameScheduler scheduler = new FrameScheduler();
        PendingTask task = new PendingTask();
        scheduler.pending.add(task);
        new ContactBatchFunction(7, scheduler, task).invoke(null);
        assertTrue(scheduler.pending.isEmpty());
    }

    @Test
    public void onlyTheFirstAuthResultGoesThrough() {
        List<Outcome> outcomes = new ArrayList<>();
        ContactBatchFunction onResult = new ContactBatchFunction(8, new AuthSession(), (callbacks.ResultCallback) outcomes::add);
        AuthResult first = new AuthResult();
        onResult.invoke(first);
        onResult.invoke(new AuthResult());
        assertEquals(1, outcomes.size());
        assertSame(first, outcomes.get(0).value);
    }
}
