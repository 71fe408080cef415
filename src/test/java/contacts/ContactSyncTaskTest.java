package contacts;

import static org.junit.Assert.*;

import android.content.*;
import android.os.Looper;
import camera.*;
import com.google.mlkit.nl.translate.Translator;
import io.flutter.plugin.common.a_2;
import java.util.*;
import java.util.concurrent.CancellationException;
import jobs.TaskImpl;
import modelinfo.ModelDescriptor;
import models.ModelController;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import preferences.MutablePrefs;
import prefs.PreferenceStore;
import runtime.*;
import util.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTaskTest {
    @Test
    public void contactsAndRawContactsOfTheBatchInTheAccount() {
        Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Raw contacts 1..4 of contacts 1, 1, 2, 3; the third in another account.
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
        new ContactSyncTask(account, resolver, rawIds, 1).invoke(List.of("1", "2", "3"));
        assertEquals(Set.of("1"), contactIds);
        assertEquals(List.of(1L, 2L, 4L), rawIds);
    }

    private static Set record(MutablePrefs prefs, String item, String keyName) {
        new ContactSyncTask(new PreferenceStore(), item, keyName, PreferenceKeys.stringSetKey(keyName)).invoke(prefs);
        return (Set) prefs.asMap().get(PreferenceKeys.stringSetKey(keyName));
    }

    @Test
    public void recentItemsAreCappedAndMovedOnlyOnANewKey() {
        MutablePrefs prefs = new MutablePrefs();
        for (int i = 10; i < 40; i++) {
            record(prefs, "i" + i, i % 2 == 0 ? "even" : "odd");
        }
        assertEquals(15, record(prefs, "i39", "odd").size());
        Set even = record(prefs, "i39", "even");
        assertTrue(even.contains("i39") && !even.contains("i10"));
        assertEquals(14, ((Set) prefs.asMap().get(PreferenceKeys.stringSetKey("odd"))).size());
        assertEquals(29L, prefs.asMap().get(PreferenceStore.COUNT_KEY));
    }

    @Test
    public void deviceInfoGoesUnderTheOption() {
        options.MutableOptions options = new options.MutableOptions();
        CameraOption option = new CameraOption();
        new ContactSyncTask(options, option, RuntimeEnvironment.getApplication(), 3).invoke(null);
        assertEquals(35, ((devices.DeviceInfo) options.values.get(option)).sdkInt);
    }

    @Test
    public void onResultRunsBeforeTheTaskCompletes() {
        TaskImpl deferred = new TaskImpl(), task = new TaskImpl(), failed = new TaskImpl(), cancelled = new TaskImpl();
        deferred.complete("r");
        List seen = new ArrayList();
        // complete() gives true only while the task is still open.
        new ContactSyncTask(deferred, task, new ContactFunction(0, o -> seen.add(task.complete(o.value))), 4).invoke(null);
        new ContactSyncTask(null, failed, null, 4).invoke(new ArithmeticException());
        new ContactSyncTask(null, cancelled, null, 4).invoke(new CancellationException());
        assertEquals(List.of(true), seen);
        assertEquals("r", task.getCompleted());
        assertThrows(ArithmeticException.class, failed::getCompleted);
        assertThrows(CancellationException.class, cancelled::getCompleted);
    }

    @Test
    public void aTranslationAnswersTheCall() {
        Translator translator = new Translator(Map.of("good", "gut", "day", "Tag"));
        a_2 ok = new a_2(), failed = new a_2();
        new ContactSyncTask(translator, "good day", ok, 5).invoke(null);
        new ContactSyncTask(translator, "good night", failed, 5).invoke(null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gut Tag", ok.value);
        assertEquals("translation_failed", failed.errorCode);
    }

    @Test
    public void onlyCameraErrorReason3RestartsTheSession() {
        List<Runnable> scope = new ArrayList<>();
        SessionController controller = new SessionController(new SessionController.Host(scope::add));
        SessionRequest request = new SessionRequest();
        ContactSyncTask restart = new ContactSyncTask(controller, null, null, request);
        for (Throwable cause : new Throwable[]{null, new CameraException(1), new Exception()}) {
            restart.invoke(cause);
        }
        assertTrue(scope.isEmpty());
        restart.invoke(new CameraException(3));
        scope.get(0).run();
        assertEquals(1, controller.opened);
        assertSame(request, controller.current);
    }

    @Test
    public void aDownloadAnswersTheCall() {
        ModelController controller = new ModelController(new modelserver.ModelServer(Map.of("de", new byte[]{7})));
        a_2 ok = new a_2(), failed = new a_2();
        new ContactSyncTask(controller, new ModelDescriptor("de"), ok, 7).invoke("de");
        new ContactSyncTask(controller, new ModelDescriptor("fr"), failed, 7).invoke("fr");
        assertArrayEquals(new byte[]{7}, controller.models.get("de"));
        assertEquals("de", ok.value);
        assertEquals("download_failed", failed.errorCode);
    }
}
