/*
 * Further ProxyAdapter roles are tested here: attaching and completing futures, counting down a
 * latch, handing an event sink to a stream host, forwarding collected values, building factory
 * products, mirroring an audio track's sinks, and peeking ID3 metadata. Each test wraps a prepared
 * object, calls the adapter, and checks the object or the shared got list. The nested Input class
 * supplies peek-only bytes for the ID3 test, and its peek position shows how far the adapter read.
 */
package camera;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import camera.internal.ProxyAdapter;
import chains.*;
import channels.*;
import com.cloudwebrtc.webrtc.audio.*;
import concurrent.*;
import di.*;
import extractor.*;
import io.sentry.internal.debugmeta.*;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.webrtc.*;
import plugin.*;
import provision.*;
import storage.*;
import streams.*;
import transport.*;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class ProxyAdapterStreamsTest {
    final List<Object> got = new ArrayList<>();

    @Test
    public void completersAttachOnceRunActionsAndComplete() {
        FutureChain chain = new FutureChain();
        FutureCompleter completer = new FutureCompleter(new CompletableFuture<>());
        ProxyAdapter attacher = new ProxyAdapter(0, chain);
        // The first attach stores the completer on the chain. A second attach throws with the
        // message checked below, so a chain accepts one completer only.
        attacher.attachCompleter(completer);
        assertSame(completer, chain.completer);
        Exception e = assertThrows(IllegalStateException.class, () -> attacher.attachCompleter(completer));
        assertEquals("The result can only set once!", e.getMessage());

        // echo returns its argument, so invokeAction's return value is the function's own result.
        kotlin.jvm.functions.Function1<futures.Completer, Object> echo = c -> c;
        assertSame(completer, new ProxyAdapter(0, echo).invokeAction(completer));

        // onSuccess(7) completes the completer's future with 7, and fail(e) completes another
        // completer's future exceptionally.
        new ProxyAdapter(0, completer).onSuccess(7);
        assertEquals(7, completer.future.join());
        CompletableFuture<Object> failed = new CompletableFuture<>();
        new ProxyAdapter(0, new FutureCompleter(failed)).fail(e);
        assertTrue(failed.isCompletedExceptionally());
        // Wrapping a frame with 17, fail closes the frame; close is overridden to record "closed"
        // in got.
        new ProxyAdapter(17, new SettableFrame(null, null, null) {
            public void close() { got.add("closed"); }
        }).fail(new RuntimeException());
        assertEquals(List.of("closed"), got);
    }

    @Test
    public void latchCountsDownOnSuccessFailureAndCancel() {
        // Success, failure and cancellation each count down once, taking the latch from 3 to 0.
        CountDownLatch latch = new CountDownLatch(3);
        ProxyAdapter adapter = new ProxyAdapter(5, latch);
        adapter.onSuccess(null);
        adapter.onFailure(new Exception());
        adapter.onCanceled();
        assertEquals(0, latch.getCount());
    }

    @Test
    public void eventStreamsHandOverAndTakeBackTheSink() {
        ChannelStreamSink sink = got::add;
        EventStreamHost host = new EventStreamHost();
        // onListen stores the sink on the host, and onCancel sets it back to null.
        new ProxyAdapter(0, host).onListen(null, sink);
        assertSame(sink, host.eventSink);
        new ProxyAdapter(0, host).onCancel(null);
        assertNull(host.eventSink);

        b_2 source = new b_2();
        source.state = "on";
        // A 6-adapter wraps a 0-adapter over the source. After listening, the source's current
        // state "on" reaches the sink only once the main looper is idled.
        ProxyAdapter forwarding = new ProxyAdapter(6, new ProxyAdapter(0, source));
        forwarding.onListen(null, sink);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("on"), got);
        forwarding.onCancel(null);
        assertNull(source.sink);
    }

    @Test
    public void collectForwardsEveryValue() {
        // Each value is added to got; add returns true, so the collector returns Unit.
        DataCollector collector = (value, k) -> got.add(value) ? Unit.INSTANCE : null;
        // Both "a" and the null after it are forwarded in order. Arrays.asList is used because
        // List.of rejects null.
        new ProxyAdapter(2, new ProxyAdapter(0, new io.sentry.W0_2("a", null))).collect(collector, null);
        assertEquals(Arrays.asList("a", null), got);
    }

    @Test
    public void factoriesMakeBackendContextAndEventDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Case 21 over a ValueHolder builds a BackendContextFactory holding the same context.
        Object made = new ProxyAdapter(21, new ValueHolder(context)).get();
        assertSame(context, ((BackendContextFactory) made).context);

        // Case 0 over a provider builds an EventDatabase whose events table exists and starts
        // empty.
        EventDatabase db = (EventDatabase) new ProxyAdapter(0, (ValueProvider) () -> context).get();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "events"));
    }

    @Test
    public void audioSinksFollowTheTrack() {
        assertEquals("", new ProxyAdapter(0, null).id());
        LocalAudioTrack track = new LocalAudioTrack("mic");
        ProxyAdapter host = new ProxyAdapter(0, track);
        assertEquals("mic", host.id());
        AudioTrackSink sink = (audio, rate, channels) -> got.add(audio);
        // A sink added through the adapter gets the track's data. After removal the second onData
        // is not delivered, so got holds one entry.
        host.addAudioSink(sink);
        track.onData(ByteBuffer.allocate(4), 48000, 1);
        host.removeAudioSink(sink);
        track.onData(ByteBuffer.allocate(4), 48000, 1);
        assertEquals(1, got.size());
    }

    @Test
    public void id3PeekDecodesFirstTagAndStopsAtAudio() {
        String mpeg = "\u00FF\u00FB\u0090\u0064\0\0\0\0\0\0";
        // The first tag holds a TIT2 and a TPE1 frame, and a second tag with another TIT2 follows
        // it.
        String first = tag("TIT2\0\0\0\5\0\0\0Song" + "TPE1\0\0\0\5\0\0\0Band");
        String tags = first + tag("TIT2\0\0\0\5\0\0\0Tune");
        ProxyAdapter peeker = new ProxyAdapter(0);
        Input in = new Input(tags + mpeg);
        // The filter keeps only TIT2, and only the first tag is decoded ("Song", not "Tune"). The
        // peek position still ends after both tags, just before the audio bytes.
        assertEquals(Map.of("TIT2", "Song"), peeker.peekId3Metadata(in, "TIT2"::equals, 9).frames);
        assertEquals(tags.length(), in.peek);

        // Audio first, or no frame sync within maxSearchBytes.
        for (Input untagged : List.of(new Input(mpeg + first), new Input("\0".repeat(10) + first))) {
            // Both inputs yield null and reset the peek position to 0: one starts with audio, and
            // the other has ten zero bytes, more than the 9-byte search limit.
            assertNull(peeker.peekId3Metadata(untagged, id -> true, 9));
            assertEquals(0, untagged.peek);
        }
    }

    // An ID3v2.4 tag, one char a byte. Text frames: id, size, flags, encoding 0, text.
    private static String tag(String frames) {
        // The frames' length fills the last of the four syncsafe size bytes, so this helper fits
        // frame data shorter than 128 bytes only.
        return "ID3\4\0\0\0\0\0" + (char) frames.length() + frames;
    }

    /**
     * Supports peeking only; peek is the offset just past the last byte peeked.
     */
    private static final class Input implements PeekableInput {
        final byte[] data;
        int peek;

        Input(String bytes) { data = bytes.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1); }

        public void peekFully(byte[] target, int offset, int length) throws EOFException {
            // The position advances first, so an overrun throws EOFException before any copy; the
            // copy then takes the length bytes that end at the new position.
            advancePeekPosition(length);
            System.arraycopy(data, peek - length, target, offset, length);
        }

        public void resetPeekPosition() { peek = 0; }

        public void advancePeekPosition(int length) throws EOFException {
            if ((peek += length) > data.length) throw new EOFException();
        }
    }
}
