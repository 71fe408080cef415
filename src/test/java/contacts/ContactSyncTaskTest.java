/*
 * Tests ContactSyncTask across its cases. They cover querying contacts and raw contacts of one
 * account, recording recent items in preferences, storing device info under an option, completing
 * a task from a deferred result, and answering engine calls by translation or model download.
 * Another constructor restarts a camera session only for error reason 3. Results come back through
 * the passed collections, prefs, options, tasks or EngineReply objects.
 */
package contacts;

import static org.junit.Assert.*;

import android.content.*;
import camera.*;
import com.google.mlkit.nl.translate.Translator;
import hosts.EngineReply;
import java.util.*;
import java.util.concurrent.*;
import jobs.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import preferences.*;
import prefs.*;
import runtime.*;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTaskTest {
    @Test
    public void contactsAndRawContactsOfTheBatchInTheAccount() {
        Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Raw ids 1 to 4 go to contacts 1, 1, 2 and 3. Contact 2's row is in account type "u", so
        // only contact 1's two raw contacts match account (t, a) within the batch [1, 2].
        for (int contact : new int[]{1, 1, 2, 3}) {
            ContentValues row = new ContentValues();
            row.put("contact_id", contact);
            row.put("account_type", contact == 2 ? "u" : "t");
            row.put("account_name", "a");
            resolver.insert(android.provider.ContactsContract.RawContacts.CONTENT_URI, row);
        }
        accounts.AccountKey account = new accounts.AccountKey("t", "a");
        Set contactIds = new LinkedHashSet();
        ArrayList rawIds = new ArrayList();
        new ContactSyncTask(account, resolver, contactIds, 0).invoke(List.of("1", "2"));
        new ContactSyncTask(account, resolver, rawIds, 1).invoke(List.of("1", "2"));
        assertEquals(Set.of("1"), contactIds);
        assertEquals(List.of(1L, 2L), rawIds);
    }

    /**
     * Shared by the record calls of a single test.
     */
    private final MutablePrefs prefs = new MutablePrefs();

    /**
     * Records item under keyName's string-set key and returns that set as stored afterwards.
     */
    private Set record(String item, String keyName) {
        new ContactSyncTask(new PreferenceStore(), item, keyName, util.PreferenceKeys.stringSetKey(keyName)).invoke(prefs);
        return (Set) prefs.asMap().get(util.PreferenceKeys.stringSetKey(keyName));
    }

    @Test
    public void recentItemsAreCappedAndMovedOnlyOnANewKey() {
        for (int i = 10; i < 40; i++) {
            record("i" + i, i % 2 == 0 ? "even" : "odd");
        }
        // The even set holds 15 items (i10 to i38). Recording i39 there moves it out of the odd
        // set and drops the oldest even item, i10.
        Set even = record("i39", "even");
        assertTrue(even.contains("i39") && !even.contains("i10"));
        assertFalse(((Set) prefs.asMap().get(util.PreferenceKeys.stringSetKey("odd"))).contains("i39"));
        assertEquals(29L, prefs.asMap().get(PreferenceStore.COUNT_KEY));
    }

    @Test
    public void deviceInfoGoesUnderTheOption() {
        options.MutableOptions options = new options.MutableOptions();
        CameraOption option = new CameraOption();
        List<Integer> dpi = new ArrayList<>();
        for (String density : List.of("mdpi", "xhdpi")) {
            RuntimeEnvironment.setQualifiers(density);
            // Case 3 stores the current DeviceInfo under the option; mdpi and xhdpi give 160 and
            // 320 dpi.
            new ContactSyncTask(options, option, RuntimeEnvironment.getApplication(), 3).invoke(null);
            dpi.add(((devices.DeviceInfo) options.values.get(option)).densityDpi);
        }
        assertEquals(List.of(160, 320), dpi);
    }

    @Test
    public void onResultRunsBeforeTheTaskCompletes() {
        TaskImpl deferred = new TaskImpl(), task = new TaskImpl(), failed = new TaskImpl(), cancelled = new TaskImpl();
        deferred.complete("r");
        // The onResult function itself completes task with "r", and that value stands, so the
        // callback runs before case 4 would complete the task.
        new ContactSyncTask(deferred, task, new ContactFunction(0, o -> task.complete(o.value)), 4).invoke(null);
        // Without a deferred task, a cause fails the task, and CancellationException cancels it.
        new ContactSyncTask(null, failed, null, 4).invoke(new ArithmeticException());
        new ContactSyncTask(null, cancelled, null, 4).invoke(new CancellationException());
        assertEquals("r", task.getCompleted());
        assertThrows(ArithmeticException.class, failed::getCompleted);
        assertThrows(CancellationException.class, cancelled::getCompleted);
    }

    private static EngineReply answer(Object service, Object request, int caseIndex) {
        EngineReply result = new EngineReply();
        new ContactSyncTask(service, request, result, caseIndex).invoke(null);
        return result;
    }

    @Test
    public void aTranslationAnswersTheCall() {
        // The translated word arrives only after idling the main looper; a word missing from the
        // dictionary gives errorCode "translation_failed".
        EngineReply ok = answer(new Translator(Map.of("day", "Tag")), "day", 5);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Tag", ok.value);
        assertEquals("translation_failed", answer(new Translator(Map.of()), "day", 5).errorCode);
    }

    @Test
    public void onlyCameraErrorReason3RestartsTheSession() {
        List<Runnable> scope = new ArrayList<>();
        // The host collects launched runnables in scope instead of running them.
        SessionController controller = new SessionController(new SessionController.Host(scope::add));
        SessionRequest request = new SessionRequest();
        ContactSyncTask restart = new ContactSyncTask(controller, null, null, request);
        restart.invoke(null);
        restart.invoke(new CameraException(1));
        assertTrue(scope.isEmpty());
        // A null result and error reason 1 schedule nothing. Reason 3 schedules one runnable that,
        // when run, makes request the controller's current request.
        restart.invoke(new CameraException(3));
        scope.get(0).run();
        assertSame(request, controller.current);
    }

    @Test
    public void aDownloadAnswersTheCall() {
        models.ModelController controller = new models.ModelController(new modelserver.ModelServer(Map.of("de", new byte[]{7})));
        // Case 7 downloads through the controller: a model the server holds answers with its
        // language, and a missing one gives "download_failed".
        assertEquals("de", answer(controller, new modelinfo.ModelDescriptor("de"), 7).value);
        assertEquals("download_failed", answer(controller, new modelinfo.ModelDescriptor("fr"), 7).errorCode);
    }
}
