/*
 * Bundles many unrelated adapters into one class: each instance carries a type code and a payload
 * object. Every method casts payload to the kind it expects, so a method only works on an instance
 * built with the matching payload; otherwise the cast throws ClassCastException. The constructors
 * choose the payload, such as a header-carrying ProxyAdapter, a flat String array of alternating
 * names and values, a ContentInfo builder, an EventLogger or a Flutter channel. Static helpers
 * convert back events to maps and count wrapped rows. Instance methods forward to the payload,
 * while onCallback and toString branch on type.
 */
package widget;

import camera.internal.ProxyAdapter;

import android.content.ClipData;
import android.content.Context;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.PointerIcon;
import android.view.View;
import android.window.BackEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import api.LocationProviderClient;

import channels.BackGestureHandler;
import channels.KeyboardHandler;
import channels.PointerIconRegistry;
import channels.SensitiveContentHandler;

import checks.Checks;

import collect.ArrayValueBuilder;
import collect.EntryChecks;
import collect.HeaderMultimap;
import collect.ValueListBuilder;

import collection.PointerIconMap;

import com.google.android.gms.location.LocationResult;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import content.ContentBuilder;
import content.ContentPayload;

import cursor.CursorView;

import datasource.SourceInputStream;

import embedding.HostView;

import errors.ErrorCallback;
import errors.ErrorCode;

import exec.DirectExecutor;

import gms.ApiClient;
import gms.ListenerRegistration;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.ListenerHolder;
import listener.ListenerKey;
import listener.Notifier;

import lists.ListBuilder;

import loading.StreamParser;

import manifest.ManifestParser;

import media.ParsingException;

import menu.LogTask;
import menu.MenuCallback;
import menu.MenuModel;

import messages.BasicChannel;

import messaging.Messenger;

import mlkit.EventLogger;
import mlkit.ImmutableLists;
import mlkit.InstallationIdStore;
import mlkit.InstallationOptions;
import mlkit.InstanceProvider;
import mlkit.ProvidedValue;
import mlkit.RemoteConfigSession;
import mlkit.TraceEvent;
import mlkit.TraceRecord;
import mlkit.TraceTimer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import platform.ContentInfoBridge;
import platform.LocationClient;
import platform.LocationUpdates;

import plugin.JsonCodec;
import plugin.MessengerHost;
import plugin.StandardCodec;

import quirks.DeviceQuirkLookup;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListLayout;

import results.IgnoreResult;

import shared.DataHolder;
import shared.HeaderNames;

import state.RegistrationState;

import stats.TraceStats;

import tasks.ContinuationStep;
import tasks.Task;

import trace.TraceEventBuilder;

import util.LogHelper;
import util.TaskResults;

import view.MenuProviderEntry;

public class PlatformBridge implements MenuCallback, BoundsCallback, Notifier, StreamParser, InstanceProvider, ContinuationStep, ContentBuilder {
    /**
     * Holds the per-type object the methods cast to; the int-and-boolean constructor, the
     * MessengerHost constructor and the Messenger constructor for type 9 leave it null.
     */
    public Object payload;
    /**
     * Selects behaviour in onCallback (5 versus anything else), in toString (4 versus anything
     * else), and the payload chosen by the int and Messenger constructors.
     */
    public int type;

    public PlatformBridge(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public static HashMap backEventToMap(BackEvent backEvent) {
        // Builds a three-entry map of a back event. The touch offset is stored as null rather than
        // a list when either coordinate is NaN: (12.0, NaN) gives null, while (12.0, 40.0) gives
        // [12.0, 40.0].
        HashMap hashMap = new HashMap(3);
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        hashMap.put("touchOffset", (Float.isNaN(touchX) || Float.isNaN(touchY)) ? null : Arrays.asList(touchX, touchY));
        hashMap.put("progress", Float.valueOf(backEvent.getProgress()));
        hashMap.put("swipeEdge", Integer.valueOf(backEvent.getSwipeEdge()));
        return hashMap;
    }

    // Number of rows needed to lay out itemCount items with at most perRow items per row
    public static int countWrappedRows(int itemCount, int perRow) {
        // A full row is counted each time column reaches perRow, and column then resets to 0.
        // Example with itemCount 7 and perRow 3: rows becomes 1 after item 3 and 2 after item 6,
        // item 7 leaves column at 1, so 3 is returned. An itemCount of 0 returns 0.
        int column = 0;
        int rows = 0;
        for (int index = 0; index < itemCount; index++) {
            column++;
            if (column == perRow) {
                rows++;
                column = 0;
            } else if (column > perRow) {
                rows++;
                column = 1;
            }
        }
        // column is reset to 0 on each full row, so a nonzero column is a partial last row.
        return column > 0 ? rows + 1 : rows;
    }

    public void setPointerIconByName(String name) {
        // The payload must be a PointerIconRegistry whose delegate is a CursorView; below, the
        // same object is also cast to HostView to supply the Context.
        CursorView cursorView = (CursorView) ((PointerIconRegistry) this.payload).delegate;
        // The cursor name table is built on first use
        if (PointerIconRegistry.cursorTypes == null) {
            PointerIconMap map = new PointerIconMap(0);
            map.put("alias", PointerIcon.TYPE_ALIAS);
            map.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            map.put("basic", PointerIcon.TYPE_DEFAULT);
            map.put("cell", PointerIcon.TYPE_CELL);
            map.put("click", PointerIcon.TYPE_HAND);
            map.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            map.put("copy", PointerIcon.TYPE_COPY);
            map.put("forbidden", PointerIcon.TYPE_NO_DROP);
            map.put("grab", PointerIcon.TYPE_GRAB);
            map.put("grabbing", PointerIcon.TYPE_GRABBING);
            map.put("help", PointerIcon.TYPE_HELP);
            map.put("move", PointerIcon.TYPE_ALL_SCROLL);
            map.put("none", PointerIcon.TYPE_NULL);
            map.put("noDrop", PointerIcon.TYPE_NO_DROP);
            map.put("precise", PointerIcon.TYPE_CROSSHAIR);
            map.put("text", PointerIcon.TYPE_TEXT);
            map.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            map.put("wait", PointerIcon.TYPE_WAIT);
            map.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            map.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            PointerIconRegistry.cursorTypes = map;
        }
        // Unknown names fall back to the default pointer. Several names share one icon, for
        // example both move and allScroll give TYPE_ALL_SCROLL. Once stored in the static field,
        // the table serves every instance.
        Integer num = PointerIconRegistry.cursorTypes.getOrDefault(name, PointerIcon.TYPE_DEFAULT);
        cursorView.setPointerIcon(PointerIcon.getSystemIcon(((HostView) cursorView).getContext(), num.intValue()));
    }

    @Override
    public int getLeftOffset(View view) {
        // Measures the left edge including decoration and margin: left 100, decoration inset 8 and
        // left margin 4 give 88. The view's layout params must be ItemLayoutParams.
        return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ItemLayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Override
    public ContentPayload build() {
        // The payload is the ContentInfo builder from the ClipData constructor; the built
        // ContentInfo is wrapped in a DataHolder and then in a ContentPayload.
        return new ContentPayload(new DataHolder(((ContentInfo.Builder) this.payload).build()));
    }

    @Override
    public void onCallback(Object obj) {
        // Type 5 treats payload as a LocationResult and delivers it to the LocationUpdates
        // argument; every other type treats payload as a ListenerRegistration and cancels it.
        switch (this.type) {
            case 5: {
                LocationUpdates updates = (LocationUpdates) obj;
                LocationResult result = (LocationResult) this.payload;
                // Locks on the LocationUpdates object, so this delivery does not interleave with
                // other code that synchronizes on it.
                synchronized (updates) {
                    // With no position callback registered, the updates listener is removed from
                    // the provider, and the error callback, if there is one, receives
                    // errorWhileAcquiringPosition.
                    if (updates.client.positionCallback == null) {
                        Log.e("FlutterGeolocator", "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.");
                        LocationClient client = updates.client;
                        LocationProviderClient providerClient = client.providerClient;
                        LocationUpdates callback = client.callback;
                        String simpleName = LocationUpdates.class.getSimpleName();
                        // The listener key pairs the callback with its class simple name; these
                        // checks reject a null callback or an empty name before the key is built.
                        Checks.notNull(callback, "Listener must not be null");
                        Checks.notEmpty(simpleName, "Listener type must not be empty");
                        // Unregistration returns a task whose result is passed to IgnoreResult on
                        // the direct executor instead of being awaited here.
                        providerClient.unregisterListener(new ListenerKey(callback, simpleName), 2418).continueWith(DirectExecutor.INSTANCE, IgnoreResult.INSTANCE);
                        ErrorCallback errorCallback = updates.client.errorCallback;
                        if (errorCallback != null) {
                            errorCallback.onError(ErrorCode.errorWhileAcquiringPosition);
                        }
                    } else {
                        List list = result.getLocations();
                        // Only the most recent location is delivered: the last element of the
                        // list. An empty list gives null, and nothing is delivered.
                        Location location = list.size() == 0 ? null : (Location) list.get(list.size() - 1);
                        if (location != null) {
                            // Extras are made non-null first, so the putBoolean below has a bundle
                            // to write into.
                            if (location.getExtras() == null) {
                                location.setExtras(Bundle.EMPTY);
                            }
                            if (updates.options != null) {
                                location.getExtras().putBoolean("geolocator_use_mslAltitude", updates.options.useMslAltitude);
                            }
                            // The client's nmeaClient enriches the location before the position
                            // callback runs, so the callback sees the enriched location.
                            updates.client.nmeaClient.enrich(location);
                            updates.client.positionCallback.onPositionChanged(location);
                        }
                    }
                }
                return;
            }
            default: {
                LocationUpdates updates = (LocationUpdates) obj;
                // Here the payload is a ListenerRegistration whose state object is used as the
                // lock.
                RegistrationState registration = ((ListenerRegistration) this.payload).state;
                ListenerKey key;
                // The active flag is cleared and the key is read under the state's lock.
                // Unregistering happens after the lock is released, and only when the holder had a
                // key.
                synchronized (registration) {
                    registration.active = false;
                    key = (ListenerKey) ((ListenerHolder) registration.holder).key;
                }
                if (key != null) {
                    ((ApiClient) registration.client).unregisterListener(key, 2441);
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The payload must be a ListLayout; the value returned is its start padding.
        return ((ListLayout) this.payload).getStartPadding();
    }

    @Override
    public void setContentUri(Uri uri) {
        // Forwards to the ContentInfo builder held as payload; this method, setSource and
        // setExtras configure the builder before build is called.
        ContentInfoBridge.setContentUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void setSource(int source) {
        ContentInfoBridge.setSource((ContentInfo.Builder) this.payload, source);
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.payload;
        OverflowPresenter presenter = toolbar.menuView.presenter;
        // While the overflow menu is showing, nothing is notified; otherwise every registered menu
        // provider's owner is told the menu closed.
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        for (MenuProviderEntry entry : toolbar.menuHostHelper.providers) {
            entry.owner.onMenuClosed();
        }
    }

    @Override
    public int getFreeSpace() {
        ListLayout layout = (ListLayout) this.payload;
        // Width minus end padding: a width of 1080 with end padding 24 gives 1056.
        return layout.width - layout.getEndPadding();
    }

    public void putHeader(String rawName, String rawValue) {
        // The payload is the ProxyAdapter from the default branch of the int constructor; its
        // header multimap is created on first use.
        ProxyAdapter adapter = (ProxyAdapter) this.payload;
        // Name and value are trimmed, the name is normalized, and the pair is checked before
        // anything is stored, so if checkEntry throws, the headers are unchanged.
        String name = HeaderNames.normalize(rawName.trim());
        String value = rawValue.trim();
        EntryChecks.checkEntry(name, value);
        HeaderMultimap headers = adapter.headers;
        if (headers == null) {
            headers = HeaderMultimap.create();
            adapter.headers = headers;
        }
        // Each name maps to a growable value list with expected size 4. Putting the same name
        // twice appends, so both values are kept in insertion order.
        ValueListBuilder values = (ValueListBuilder) headers.get(name);
        if (values == null) {
            EntryChecks.checkNonNegative(4, "expectedSize");
            values = new ArrayValueBuilder(4);
            // Reads adapter.headers again and creates the map if it is absent, then stores the new
            // list under the name.
            HeaderMultimap currentHeaders = adapter.headers;
            if (currentHeaders == null) {
                currentHeaders = HeaderMultimap.create();
                adapter.headers = currentHeaders;
            }
            currentHeaders.put(name, values);
        }
        values.add(value);
    }

    public void parseHeaders(List list) {
        // Each line is split at its first colon plus at most one following whitespace character,
        // and the limit of 2 keeps any later colons in the value. "Range: npt=0-" gives Range and
        // npt=0-, "Date:" gives Date with an empty value, and a line without a colon is skipped.
        for (int index = 0; index < list.size(); index++) {
            String line = (String) list.get(index);
            String[] split = line.split(":\\s?", 2);
            if (split.length == 2) {
                putHeader(split[0], split[1]);
            }
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayout) this.payload).getChildAt(index);
    }

    @Override
    public Object parseXml(Uri uri, SourceInputStream stream) throws IOException {
        try {
            // Each call gets a new parser from the factory payload (type 12); a null encoding lets
            // the parser determine it from the stream.
            XmlPullParser parser = ((XmlPullParserFactory) this.payload).newPullParser();
            parser.setInput(stream, null);
            return new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // An I/O failure wrapped in the parser exception is rethrown as the original
            // IOException; any other parse error becomes a malformed-input ParsingException.
            if (e.getDetail() instanceof IOException) {
                throw ((IOException) e.getDetail());
            }
            throw ParsingException.malformed(null, e);
        }
    }

    @Override
    public int getRightOffset(View view) {
        // Right edge plus decoration inset and right margin: right 300, inset 8 and margin 4 give
        // 312.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + ((ItemLayoutParams) view.getLayoutParams()).rightMargin;
    }

    public String lookupHeader(String name) {
        // The payload is the flat array of alternating names and values. The scan goes from the
        // last pair backwards and matches names case-insensitively, so the latest value for a
        // repeated name wins: ["a","1","A","2"] looked up as "a" gives "2".
        String[] namesAndValues = (String[]) this.payload;
        for (int index = namesAndValues.length - 2; index >= 0; index -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[index])) {
                return namesAndValues[index + 1];
            }
        }
        return null;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Returning false leaves the selection unhandled here; the only check is that the payload
        // is non-null.
        Objects.requireNonNull((Toolbar) this.payload);
        return false;
    }

    public Integer[] getOutputFormats() {
        // Returns null, not an empty array, when there is no map or when the map throws
        // NullPointerException or IllegalArgumentException; otherwise each int format is boxed in
        // order.
        Integer[] formats = null;
        int[] outputFormats;
        try {
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.payload;
            if (streamConfigurationMap != null) {
                outputFormats = streamConfigurationMap.getOutputFormats();
            } else {
                outputFormats = null;
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            LogHelper.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            outputFormats = null;
        }
        if (outputFormats != null) {
            formats = new Integer[outputFormats.length];
            int length = outputFormats.length;
            for (int index = 0; index < length; index++) {
                formats[index] = outputFormats[index];
            }
        }
        return formats;
    }

    public long getMinFrameDuration(int format, Size size) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.payload;
        // Without a stream configuration map, the minimum frame duration is reported as 0.
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputMinFrameDuration(format, size);
        }
        return 0;
    }

    public Size[] getOutputSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.payload;
        // Without a map this returns null, as getOutputFormats does.
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputSizes(format);
        }
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBridge.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    @Override
    public Task then(Object obj) {
        // Activates the fetched configuration by making it the active one, timing the swap and
        // recording it as a REMOTE_CONFIG_ACTIVATE trace; the returned task is already complete
        // with a null result.
        RemoteConfigSession session = (RemoteConfigSession) this.payload;
        TraceTimer timer = new TraceTimer();
        timer.start();
        session.activeConfig = session.fetchedConfig;
        timer.stop();
        session.tracer.recordTrace(TraceEvent.REMOTE_CONFIG_ACTIVATE, timer);
        return TaskResults.completed(null);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                // Type 4 renders each name/value pair on its own line: ["CSeq","2","Session","ab"]
                // becomes "CSeq: 2\nSession: ab\n". An empty array gives an empty string.
                StringBuilder sb = new StringBuilder();
                int count = getCount();
                for (int index = 0; index < count; index++) {
                    sb.append(getKey(index));
                    sb.append(": ");
                    sb.append(getValue(index));
                    sb.append("\n");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public String getKey(int index) {
        // Maps a pair index to array slots: pair 0 uses slots 0 and 1, and pair 2 uses slots 4 and
        // 5.
        return ((String[]) this.payload)[index * 2];
    }

    public DataHolder toHeaderMap() {
        // Builds the holder form the DataHolder constructor accepts, copying the flat array into
        // the holder's ArrayList in order.
        DataHolder holder = new DataHolder(3);
        Collections.addAll((ArrayList) holder.value, (String[]) this.payload);
        return holder;
    }

    public int getCount() {
        // Integer division drops an unpaired last element, so an array of length 5 counts 2 pairs.
        return ((String[]) this.payload).length / 2;
    }

    public String getValue(int index) {
        return ((String[]) this.payload)[(index * 2) + 1];
    }

    public void recordTrace(TraceEvent event, TraceTimer timer) {
        TraceEventBuilder builder = new TraceEventBuilder();
        // Both timestamps must be nonzero, or IllegalStateException is thrown; the start is
        // checked first.
        long start = timer.startTime;
        if (start != 0) {
            long end = timer.endTime;
            if (end != 0) {
                TraceStats stats = new TraceStats(0);
                // Masking with Long.MAX_VALUE clears the sign bit, so the stored duration is
                // non-negative; a difference of 250 stays 250.
                stats.duration = Long.MAX_VALUE & (end - start);
                ListBuilder primary = timer.primaryEntries;
                // Each of the three lists is marked shared before its backing array and size are
                // handed to the immutable copy.
                primary.shared = true;
                stats.primaryEntries = ImmutableLists.copyOf(primary.elements, primary.size);
                ListBuilder secondary = timer.secondaryEntries;
                secondary.shared = true;
                stats.secondaryEntries = ImmutableLists.copyOf(secondary.elements, secondary.size);
                ListBuilder extra = timer.extraEntries;
                extra.shared = true;
                stats.extraEntries = ImmutableLists.copyOf(extra.elements, extra.size);
                int code = timer.code;
                // A zero code leaves the value TraceStats was constructed with.
                if (code != 0) {
                    stats.code = code;
                }
                builder.record = new TraceRecord(stats);
                PointerIconRegistry wrapped = new PointerIconRegistry(builder);
                EventLogger logger = (EventLogger) this.payload;
                Objects.requireNonNull(logger);
                // Logging is queued on the ML Kit worker thread executor, so this method returns
                // before the event is written; the payload must be the EventLogger from the
                // Context constructor.
                MLTaskExecutor.workerThreadExecutor().execute(new LogTask(logger, wrapped, event, "o:a:mlkit:1.0.0", 4));
                return;
            }
            throw new IllegalStateException();
        }
        throw new IllegalStateException();
    }

    @Override
    public FileAttribute provide() {
        // Returns the payload as-is through the provider interface, typed as ProvidedValue.
        return (ProvidedValue) this.payload;
    }

    public PlatformBridge(int type, boolean ignored) {
        // Leaves payload null, so only methods that do not read it can be used.
        this.type = type;
    }

    public PlatformBridge(Context context) {
        // Type 18 builds an EventLogger whose installation ID store and logger name both use
        // shared-installation-id; recordTrace logs through this logger.
        this.type = 18;
        EventLogger logger = new EventLogger(context, new SharedPrefManager(context),
                new InstallationIdStore(context, InstallationOptions.named("shared-installation-id").build()),
                "shared-installation-id");
        this.payload = logger;
    }

    public PlatformBridge(Messenger messenger, int type) {
        this.type = type;
        // Type 9 registers a handler on flutter/sensitivecontent and leaves payload null. Type 10
        // keeps a JSON flutter/system channel as payload. Any other type keeps the
        // flutter/backgesture method channel as payload after giving it a BackGestureHandler.
        switch (type) {
            case 9:
                SensitiveContentHandler contentHandler = new SensitiveContentHandler(this);
                new MethodChannel(messenger, "flutter/sensitivecontent", StandardCodec.INSTANCE, null).setMethodCallHandler(contentHandler);
                return;
            case 10:
                BasicChannel systemChannel = new BasicChannel(messenger, "flutter/system", JsonCodec.INSTANCE, null);
                this.payload = systemChannel;
                return;
            default:
                BackGestureHandler backHandler = new BackGestureHandler();
                MethodChannel channel = new MethodChannel(messenger, "flutter/backgesture", StandardCodec.INSTANCE, null);
                this.payload = channel;
                channel.setMethodCallHandler(backHandler);
                return;
        }
    }

    public PlatformBridge(DataHolder list) {
        // Type 4 copies the holder's list into a String array of alternating names and values, the
        // form that getKey, getValue, lookupHeader and toString read.
        this.type = 4;
        ArrayList arrayList = (ArrayList) list.value;
        this.payload = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    public PlatformBridge(MessengerHost messenger) {
        this.type = 8;
        // Type 8 leaves payload null; the keyboard handler receives this instance and is
        // registered on flutter/keyboard.
        KeyboardHandler keyboardHandler = new KeyboardHandler(this);
        new MethodChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE, null).setMethodCallHandler(keyboardHandler);
    }

    public PlatformBridge(int type) {
        this.type = type;
        // The type chooses the payload: 2 a SparseIntArray, 12 an XML parser factory, 13 an
        // insertion-ordered set, 22 a copy-on-write list, 23 and 24 device quirk lookups, and any
        // other type a ProxyAdapter for putHeader.
        switch (type) {
            case 2:
                this.payload = new SparseIntArray();
                return;
            case 12:
                try {
                    this.payload = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // Failure to create the factory surfaces as an unchecked exception that
                    // carries the cause.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 13:
                this.payload = new LinkedHashSet<>();
                return;
            case 22:
                this.payload = new CopyOnWriteArrayList<>();
                return;
            case 23:
                this.payload = DeviceQuirkLookup.get(SmallDisplaySizeQuirk.class);
                return;
            case 24:
                this.payload = DeviceQuirkLookup.get(ExtraCroppingQuirk.class);
                return;
            default:
                this.payload = new ProxyAdapter(13, false);
                return;
        }
    }

    public PlatformBridge(String userAgent, String session, int sequence) {
        // Type 1 falls to the default branch, giving the ProxyAdapter that putHeader fills. For
        // example, sequence 3 adds CSeq 3, and Session is added only when it is non-null.
        this(1);
        putHeader("User-Agent", userAgent);
        putHeader("CSeq", String.valueOf(sequence));
        if (session != null) {
            putHeader("Session", session);
        }
    }

    public PlatformBridge(ClipData clipData, int source) {
        this.type = 25;
        // Type 25 holds a ContentInfo builder, which setContentUri, setSource, setExtras and build
        // operate on.
        this.payload = ContentInfoBridge.createBuilder(clipData, source);
    }
}
