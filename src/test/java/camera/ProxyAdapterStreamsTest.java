package camera;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import camera.internal.ProxyAdapter;
import chains.FutureChain;
import channels.ChannelStreamSink;
import com.cloudwebrtc.webrtc.audio.LocalAudioTrack;
import concurrent.FutureCompleter;
import di.ValueProvider;
import extractor.PeekableInput;
import io.sentry.internal.debugmeta.b_2;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.webrtc.AudioTrackSink;
import plugin.EventStreamHost;
import provision.ValueHolder;
import storage.EventDatabase;
import streams.*;
import transport.BackendContextFactory;
import usecase.FrameImage;

@RunWith(RobolectricTestRunner.class)
public class ProxyAdapterStreamsTest {
    @Test
    public void completersAttachOnceRunActionsAndComplete() {
        FutureChain chain = new FutureChain();
        FutureCompleter completer = new FutureCompleter(new CompletableFuture<>());
        new ProxyAdapter(0, chain).attachCompleter(completer);
        assertSame(completer, chain.completer);
        Exception e = assertThrows(IllegalStateException.class, () -> new ProxyAdapter(0, chain).attachCompleter(completer));
        assertEquals("The result can only set once!", e.getMessage());

        kotlin.jvm.functions.Function1<futures.Completer, Object> action = c -> c.set("done");
        assertEquals(true, new ProxyAdapter(0, action).invokeAction(completer));
        assertEquals("done", completer.future.join());

        CompletableFuture<Object> ok = new CompletableFuture<>(), bad = new CompletableFuture<>();
        new ProxyAdapter(0, new FutureCompleter(ok)).onSuccess(7);
        new ProxyAdapter(0, new FutureCompleter(bad)).fail(new RuntimeException());
        assertEquals(7, ok.join());
        assertTrue(bad.isCompletedExceptionally());
        boolean[] closed = {false};
        new ProxyAdapter(17, new FrameImage() {
            public int getWidth() { return 0; }
            public int getHeight() { return 0; }
            public capture.CaptureImageInfo getImageInfo() { return null; }
            public void close() { closed[0] = true; }
        }).fail(new RuntimeException());
        assertTrue(closed[0]);
    }

    @Test
    public void latchCountsDownOnSuccessFailureAndCancel() {
        ProxyAdapter[] adapters = {new ProxyAdapter(5), new ProxyAdapter(5), new ProxyAdapter(5)};
        adapters[0].onSuccess(null);
        adapters[1].onFailure(new Exception());
        adapters[2].onCanceled();
        for (ProxyAdapter adapter : adapters) assertEquals(0, ((CountDownLatch) adapter.delegate).getCount());
    }

    @Test
    public void eventStreamsHandOverAndTakeBackTheSink() {
        List<Object> got = new ArrayList<>();
        ChannelStreamSink sink = got::add;
        EventStreamHost host = new EventStreamHost();
        new ProxyAdapter(0, host).onListen(null, sink);
        assertSame(sink, host.eventSink);
        new ProxyAdapter(0, host).onCancel(null);
        assertNull(host.eventSink);

        b_2 source = new b_2();
        source.state = "online";
        ProxyAdapter forwarding = new ProxyAdapter(6, new ProxyAdapter(0, source));
        forwarding.onListen(null, sink);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("online"), got);
        forwarding.onCancel(null);
        assertNull(source.Y);
    }

    @Test
    public void collectForwardsEveryValue() {
        List<Object> got = new ArrayList<>();
        DataCollector collector = (value, k) -> got.add(value) ? Unit.INSTANCE : null;
        DataStream stream = (c, k) -> c.emit("a", k) == Unit.INSTANCE ? c.emit("b", k) : null;
        Continuation<Unit> k = new Continuation<Unit>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

            public void resumeWith(Object result) { }
        };
        new ProxyAdapter(2, stream).collect(collector, k);
        new ProxyAdapter(0, new io.sentry.W0_2("c", null)).collect(collector, k);
        assertEquals(Arrays.asList("a", "b", "c", null), got);
    }

    @Test
    public void factoriesMakeBackendContextAndEventDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        Object made = new ProxyAdapter(21, new ValueHolder(context)).get();
        assertSame(context, ((BackendContextFactory) made).context);

        EventDatabase db = (EventDatabase) new ProxyAdapter(0, (ValueProvider) () -> context).get();
        for (String table : List.of("backends", "events", "event_metadata")) {
            assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table));
        }
    }

    @Test
    public void audioSinksFollowTheTrack() {
        assertEquals("", new ProxyAdapter(0, null).id());
        LocalAudioTrack track = new LocalAudioTrack("mic");
        ProxyAdapter host = new ProxyAdapter(0, track);
        assertEquals("mic", host.id());
        int[] heard = {0};
        AudioTrackSink sink = (audio, rate, channels) -> heard[0] += audio.remaining();
        host.addAudioSink(sink);
        track.onData(ByteBuffer.allocate(4), 48000, 1);
        host.removeAudioSink(sink);
        track.onData(ByteBuffer.allocate(4), 48000, 1);
        assertEquals(4, heard[0]);
    }

    @Test
    public void id3PeekDecodesFirstTagAndStopsAtAudio() {
        byte[] mpeg = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0, 0, 0};
        byte[] first = tag(4, frame("TIT2", 3, "Sóng"), frame("TPE1", 0, "Band"), frame("COMM", 0, "x"));
        byte[] second = tag(3, frame("TIT2", 0, "Other"));
        Input in = new Input(first, second, mpeg);
        assertEquals(Map.of("TIT2", "Sóng"), new ProxyAdapter(0).peekId3Metadata(in, "TIT2"::equals, 9).frames);
        assertEquals(first.length + second.length, in.peek);

        // No tag before the audio; a tag behind junk longer than maxSearchBytes is not reached.
        Input plain = new Input(mpeg, first);
        assertNull(new ProxyAdapter(0).peekId3Metadata(plain, id -> true, 10));
        Input late = new Input(new byte[10], first);
        assertNull(new ProxyAdapter(0).peekId3Metadata(late, id -> true, 9));
        assertEquals(0, plain.peek + late.peek);
    }

    private static byte[] frame(String id, int encoding, String text) {
        byte[] body = text.getBytes(encoding == 3 ? UTF_8 : ISO_8859_1);
        return concat(id.getBytes(), new byte[] {0, 0, 0, (byte) (body.length + 1), 0, 0, (byte) encoding}, body);
    }

    private static byte[] tag(int version, byte[]... frames) {
        byte[] body = concat(frames);
        return concat(new byte[] {'I', 'D', '3', (byte) version, 0, 0, 0, 0, 0, (byte) body.length}, body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static final class Input implements PeekableInput {
        final byte[] data;
        int peek;

        Input(byte[]... parts) { data = concat(parts); }

        public void peekFully(byte[] target, int offset, int length) throws EOFException {
            advancePeekPosition(length);
            System.arraycopy(data, peek - length, target, offset, length);
        }

        public void resetPeekPosition() { peek = 0; }

        public void advancePeekPosition(int length) throws EOFException {
            if ((peek += length) > data.length) throw new EOFException();
        }
    }
}
