/*
 * Tests PlatformBridge in several roles: a location result callback, a listener-registration
 * callback, and a toolbar menu callback. It also covers remote-config activation with telemetry,
 * trace recording, a value provider, and method-channel handlers registered on an engine
 * messenger. Telemetry events are polled from TelemetryServer.received with a five-second timeout,
 * since they are not read back in the same call. Channel tests call handlers through
 * engine.invokeMethod and check the replies or the recorded messages.
 */
package widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import api.LocationProviderClient;
import com.google.android.gms.location.LocationResult;
import errors.ErrorCode;
import gms.*;
import hosts.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import listener.*;
import menu.MenuModel;
import messages.BasicChannel;
import mlkit.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import platform.*;
import plugin.*;
import state.RegistrationState;
import tasks.PendingResultImpl;
import view.MenuProviderEntry;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeChannelsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void locationResultHandsOnLastLocationOrReportsError() {
        LocationProviderClient provider = new LocationProviderClient();
        LocationClient client = new LocationClient(provider);
        LocationUpdates updates = new LocationUpdates(client, new LocationUpdates.Options());
        updates.options.useMslAltitude = true;
        // The sentence's altitude field is 545.4; with useMslAltitude set, the delivered location
        // gets it as MSL altitude.
        client.nmeaClient.lastGga = "$GPGGA,1,2,N,3,E,1,8,1,545.4,M";
        List<Object> got = new ArrayList<>();
        client.positionCallback = got::add;
        Location last = new Location("last");
        // Only the last of the two locations is delivered; while a position callback is set, the
        // empty result reports nothing.
        new PlatformBridge(5, new LocationResult(Arrays.asList(new Location("first"), last))).onCallback(updates);
        PlatformBridge emptyResult = new PlatformBridge(5, new LocationResult(new ArrayList<>()));
        emptyResult.onCallback(updates);
        assertEquals(Arrays.asList(last), got);
        assertEquals(545.4, last.getMslAltitudeMeters(), 1e-9);

        client.positionCallback = null;
        client.callback = updates;
        provider.listeners.put(new ListenerKey(updates, "LocationUpdates"), updates);
        client.errorCallback = got::add;
        // Without a position callback, the empty result removes the updates listener from the
        // provider and reports errorWhileAcquiringPosition.
        emptyResult.onCallback(updates);
        assertTrue(provider.listeners.isEmpty());
        assertEquals(Arrays.asList(last, ErrorCode.errorWhileAcquiringPosition), got);
    }

    @Test
    public void registrationCallbackUnregistersHeldKeyOnly() {
        ApiClient api = new ApiClient();
        ListenerKey key = new ListenerKey(this, "t");
        api.listeners.put(key, this);
        // A holder without a key unregisters nothing. A held key is removed and the state becomes
        // inactive.
        new PlatformBridge(0, new ListenerRegistration(new RegistrationState(api, new ListenerHolder(null)))).onCallback(null);
        assertEquals(1, api.listeners.size());
        RegistrationState state = new RegistrationState(api, new ListenerHolder(key));
        new PlatformBridge(0, new ListenerRegistration(state)).onCallback(null);
        assertFalse(state.active);
        assertTrue(api.listeners.isEmpty());
    }

    @Test
    public void menuChangeClosesProvidersUnlessOverflowShows() {
        Toolbar toolbar = new Toolbar();
        int[] closed = {0};
        toolbar.menuHostHelper.providers.add(new MenuProviderEntry(() -> closed[0]++));
        PlatformBridge bridge = new PlatformBridge(0, toolbar);
        // The first menu change closes the provider once. After the overflow shows, the second
        // change closes nothing, and item selection returns false.
        bridge.onMenuChanged(new MenuModel());
        toolbar.showOverflowMenu();
        bridge.onMenuChanged(new MenuModel());
        assertEquals(1, closed[0]);
        assertFalse(bridge.onMenuItemSelected(new MenuModel(), null));
    }

    @Test
    public void remoteConfigActivationIsTracedWithInstallationId() throws Exception {
        RemoteConfigSession session = new RemoteConfigSession(new PlatformBridge(context));
        session.fetchedConfig = Collections.singletonMap("key", "value");
        // Activation makes the fetched map the active config and sends REMOTE_CONFIG_ACTIVATE with
        // the installation id stored in the "shared-installation-id" preferences.
        PendingResultImpl done = (PendingResultImpl) new PlatformBridge(0, session).then(null);
        assertSame(session.fetchedConfig, session.activeConfig);
        Map<String, Object> event = TelemetryServer.received.poll(5, TimeUnit.SECONDS);
        assertEquals("REMOTE_CONFIG_ACTIVATE", event.get("event"));
        assertEquals(context.getSharedPreferences("shared-installation-id", 0).getString("id", ""), event.get("installationId"));
        // value starts as done itself, and the listener runs inline, so null afterwards proves the
        // result is null.
        Object[] value = {done};
        done.addOnSuccessListener(Runnable::run, result -> value[0] = result);
        assertNull(value[0]);
    }

    @Test
    public void recordTraceLogsStoppedTimersOnly() throws Exception {
        PlatformBridge tracer = new PlatformBridge(context);
        TraceTimer timer = new TraceTimer();
        timer.startTime = 1000;
        // Start 1000 and end 1250 give durationMs 250, and the primary entries are the first
        // element of entries. A fresh timer, or one whose end time is 0, throws
        // IllegalStateException.
        timer.endTime = 1250;
        timer.primaryEntries.add("a");
        tracer.recordTrace(TraceEvent.REMOTE_CONFIG_ACTIVATE, timer);
        Map<String, Object> event = TelemetryServer.received.poll(5, TimeUnit.SECONDS);
        assertEquals(250L, event.get("durationMs"));
        assertEquals(Arrays.asList("a"), ((List) event.get("entries")).get(0));
        assertThrows(IllegalStateException.class, () -> tracer.recordTrace(TraceEvent.REMOTE_CONFIG_ACTIVATE, new TraceTimer()));
        timer.endTime = 0;
        assertThrows(IllegalStateException.class, () -> tracer.recordTrace(TraceEvent.REMOTE_CONFIG_ACTIVATE, timer));
    }

    @Test
    public void provideReturnsBridgeValue() {
        ProvidedValue value = new ProvidedValue("name", 1);
        // provide returns the very value the bridge wraps.
        assertSame(value, new PlatformBridge(0, value).provide());
    }

    @Test
    public void channelCallsReachTheirHandlers() throws Exception {
        EngineMessenger engine = new EngineMessenger();
        // Case 9 answers getContentSensitivity on "flutter/sensitivecontent" from the payload
        // view, here AUTO.
        new PlatformBridge(engine, 9).payload = new View(context);
        assertEquals(View.CONTENT_SENSITIVITY_AUTO, engine.invokeMethod("flutter/sensitivecontent", "getContentSensitivity", null));
        ((BasicChannel) new PlatformBridge(engine, 10).payload).send(Collections.singletonMap("type", "memoryPressure"));
        assertEquals("memoryPressure", ((JSONObject) JsonCodec.INSTANCE.decode(engine.received.get("flutter/system"))).get("type"));
        new PlatformBridge(engine, 11);
        // Case 11 answers cancelBackGesture on "flutter/backgesture" with null.
        assertNull(engine.invokeMethod("flutter/backgesture", "cancelBackGesture", null));
        // The MessengerHost bridge answers getKeyboardState with its payload map, while
        // getKeyboardLayout throws IllegalStateException.
        new PlatformBridge(new MessengerHost(engine)).payload = Collections.singletonMap(4L, 97L);
        assertEquals(Collections.singletonMap(4L, 97L), engine.invokeMethod("flutter/keyboard", "getKeyboardState", null));
        assertThrows(IllegalStateException.class, () -> engine.invokeMethod("flutter/keyboard", "getKeyboardLayout", null));
    }
}
