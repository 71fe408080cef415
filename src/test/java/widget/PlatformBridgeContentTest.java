/*
 * Tests PlatformBridge under Robolectric, whose constructor overloads each give it a different
 * job: building and merging request headers, looking up a flat list of header names and values,
 * parsing an XML manifest, reading a camera stream configuration map, building a ContentInfo,
 * measuring a child's bounds in a list layout, setting pointer icons, and picking a payload by
 * type code. Each test builds its bridge fresh, so no state is shared between tests. The expected
 * values below are traced from the inputs each test sets up.
 */
package widget;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.graphics.ImageFormat;
import android.hardware.camera2.params.*;
import android.net.Uri;
import android.os.Bundle;
import android.util.*;
import android.view.*;
import android.widget.FrameLayout;
import android.window.BackEvent;
import androidx.camera.camera2.compat.quirk.*;
import camera.internal.ProxyAdapter;
import channels.PointerIconRegistry;
import datasource.SourceInputStream;
import embedding.HostView;
import manifest.StreamManifest;
import media.ParsingException;
import recycler.*;
import shared.DataHolder;
import java.io.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeContentTest {
    @Test
    public void requestHeaders() {
        // The user agent is stored trimmed, the sequence number starts the CSeq list and the
        // session id gives Session, in that insertion order.
        PlatformBridge bridge = new PlatformBridge(" agent/1 ", "s1", 7);
        // "cseq:8" is stored under the same CSeq name as the constructor's 7, so the list becomes
        // [7, 8]. The value of "content-length: 12" is trimmed, and "no colon" has no separator,
        // so it adds nothing.
        bridge.parseHeaders(Arrays.asList("cseq:8", "content-length: 12", "no colon"));
        assertEquals("{User-Agent=[agent/1], CSeq=[7, 8], Session=[s1], Content-Length=[12]}", ((ProxyAdapter) bridge.payload).headers.toString());
        // A null session leaves out the Session header entirely; it is not stored as an empty
        // value.
        assertFalse(((ProxyAdapter) new PlatformBridge("a", null, 1).payload).headers.containsKey("Session"));
    }

    @Test
    public void headerList() {
        // Names and values alternate in the list, and the name CSeq appears twice in different
        // cases.
        List<String> list = Arrays.asList("Content-Type", "a", "cseq", "1", "CSeq", "2");
        PlatformBridge bridge = new PlatformBridge(new DataHolder(new ArrayList<>(list)));
        // The lookup ignores case and returns the last match: both "cseq" and "CSeq" match "CSEQ",
        // and "2" comes last.
        assertEquals("2", bridge.lookupHeader("CSEQ"));
        assertNull(bridge.lookupHeader("Range"));
        // Each pair prints as "name: value" plus a newline, in list order, with duplicates kept.
        assertEquals("Content-Type: a\ncseq: 1\nCSeq: 2\n", bridge.toString());
        assertEquals(list, bridge.toHeaderMap().value);
    }

    private static Object parse(InputStream in) throws IOException {
        // Type code 12 selects manifest parsing, and the given Uri is copied onto the result as
        // its uri.
        return new PlatformBridge(12).parseXml(Uri.parse("http://h/m"), new SourceInputStream(in));
    }

    @Test
    public void manifest() throws IOException {
        StreamManifest m = (StreamManifest) parse(new ByteArrayInputStream(("<Manifest Duration='90'><Stream Type='video'>"
                + "<Quality Bitrate='500'/></Stream></Manifest>").getBytes()));
        assertEquals("http://h/m", m.uri);
        assertEquals(90, m.duration);
        assertEquals("video", m.streams.get(0).type);
        assertEquals(Arrays.asList(500L), m.streams.get(0).bitrates);
        // The Stream element is never closed, so the parse must fail with ParsingException rather
        // than return a partial manifest.
        assertThrows(ParsingException.class, () -> parse(new ByteArrayInputStream("<Manifest Duration='1'><Stream></Manifest>".getBytes())));
        IOException down = new IOException();
        // An IOException thrown by the source comes back as the same instance, not wrapped.
        assertSame(down, assertThrows(IOException.class, () -> parse(new InputStream() {
            public int read() throws IOException {
                throw down;
            }
        })));
    }

    @Test
    public void streamConfiguration() {
        Size size = new Size(640, 480);
        int f = ImageFormat.YUV_420_888;
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(f, size).build();
        // Sets the minimum-duration table directly, so the map holds 33 for 640x480 in this
        // format.
        ReflectionHelpers.setField(map, "mMinFrameDurations", new StreamConfigurationDuration[]{new StreamConfigurationDuration(f, 640, 480, 33L)});
        PlatformBridge bridge = new PlatformBridge(0, map);
        assertTrue(Arrays.asList(bridge.getOutputFormats()).contains(f));
        assertArrayEquals(new Size[]{size}, bridge.getOutputSizes(f));
        assertEquals(33L, bridge.getMinFrameDuration(f, size));
        // A null map makes both lookups return null and the duration 0 instead of throwing.
        bridge = new PlatformBridge(0, null);
        assertNull(bridge.getOutputFormats());
        assertNull(bridge.getOutputSizes(f));
        assertEquals(0, bridge.getMinFrameDuration(f, size));
    }

    @Test
    public void content() {
        PlatformBridge bridge = new PlatformBridge(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        bridge.setExtras(extras);
        bridge.setContentUri(Uri.parse("http://h/l"));
        // This replaces the clipboard source given to the constructor, so the built info reports
        // drag and drop.
        bridge.setSource(ContentInfo.SOURCE_DRAG_AND_DROP);
        ContentInfo info = (ContentInfo) bridge.build().holder.value;
        assertSame(extras, info.getExtras());
        assertEquals(Uri.parse("http://h/l"), info.getLinkUri());
        assertEquals(ContentInfo.SOURCE_DRAG_AND_DROP, info.getSource());
    }

    @Test
    public void layoutBounds() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setPadding(10, 0, 20, 0);
        View child = new View(parent.getContext());
        parent.addView(child);
        parent.layout(0, 0, 300, 50);
        ItemLayoutParams params = new ItemLayoutParams(100, 10);
        params.decorInsets.set(5, 0, 6, 0);
        params.setMargins(3, 0, 4, 0);
        child.setLayoutParams(params);
        child.layout(50, 0, 150, 10);
        PlatformBridge bridge = new PlatformBridge(0, new ListLayout(parent));
        // 42 = child left 50 − decor inset 5 − left margin 3.
        assertEquals(42, bridge.getLeftOffset(child));
        // 160 = child right 150 + decor inset 6 + right margin 4.
        assertEquals(160, bridge.getRightOffset(child));
        assertSame(child, bridge.getChildAt(0));
        assertEquals(10, bridge.getItemCount());
        // 280 = parent width 300 − right padding 20.
        assertEquals(280, bridge.getFreeSpace());
    }

    @Test
    public void pointerIcons() {
        HostView view = new HostView(RuntimeEnvironment.getApplication());
        PlatformBridge bridge = new PlatformBridge(0, new PointerIconRegistry(view));
        bridge.setPointerIconByName("resizeDownLeft");
        assertEquals(1016, view.getPointerIcon().getType());
        bridge.setPointerIconByName("noSuchCursor");
        // An unknown name falls back to icon type 1000 rather than keeping the previous icon.
        assertEquals(1000, view.getPointerIcon().getType());
    }

    @Test
    public void backEventsAndRows() {
        HashMap map = PlatformBridge.backEventToMap(new BackEvent(10f, 20f, 0.5f, BackEvent.EDGE_RIGHT));
        assertEquals(Arrays.asList(10f, 20f), map.get("touchOffset"));
        assertEquals(0.5f, map.get("progress"));
        assertEquals(BackEvent.EDGE_RIGHT, map.get("swipeEdge"));
        // A NaN x leaves touchOffset out of the map, even though y is valid.
        assertNull(PlatformBridge.backEventToMap(new BackEvent(Float.NaN, 20f, 0f, BackEvent.EDGE_LEFT)).get("touchOffset"));
        // Rows are rounded up: 5 items at 2 per row need 3 rows, while 4 items fit exactly in 2.
        assertEquals(3, PlatformBridge.countWrappedRows(5, 2));
        assertEquals(2, PlatformBridge.countWrappedRows(4, 2));
    }

    @Test
    public void payloadsByType() {
        assertTrue(new PlatformBridge(2).payload instanceof SparseIntArray);
        assertTrue(new PlatformBridge(13).payload instanceof LinkedHashSet);
        assertTrue(new PlatformBridge(22).payload instanceof CopyOnWriteArrayList);
        // With the default build model, type 23 gets no payload.
        assertNull(new PlatformBridge(23).payload);
        // The quirk stubs upper-case the model before matching, so the lower-case "compact-100"
        // still matches.
        ShadowBuild.setModel("compact-100");
        assertTrue(new PlatformBridge(23).payload instanceof SmallDisplaySizeQuirk);
        ShadowBuild.setModel("CROPCAM-2");
        assertTrue(new PlatformBridge(24).payload instanceof ExtraCroppingQuirk);
    }
}
