/*
 * Each test wraps a different object in ProxyAdapter, drives the adapter, and then checks either
 * the wrapped object or the shared seen list. The roles covered are a camera-presence observer, a
 * feature resolver, image reader and plane adapters, a creation state sequence, crop info compared
 * by value, and a settings holder. Frames and posted callbacks take effect only once the main
 * looper is idled, so tests idle it before asserting on them.
 */
package camera;

import static featuretypes.FeatureType.*;
import static org.junit.Assert.*;

import android.graphics.*;
import android.hardware.camera2.*;
import android.media.*;
import android.os.*;
import android.util.*;
import camera.internal.*;
import core.*;
import features.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import readers.*;
import resolution.*;
import session.*;
import support.*;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class ProxyAdapterCameraTest {
    /**
     * Holds callback arguments in arrival order; JUnit creates a new instance per test method, so
     * each test starts with an empty list.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * Builds a key from an id alone, and keys built from the same id compare equal, for example
     * key("2") in the expected added set.
     */
    static CameraKey key(String id) {
        return CameraKeys.of(id, null, null);
    }

    /**
     * Draws an empty canvas into the reader's surface to queue one frame, then idles the main
     * looper so image-available listeners run before the caller continues.
     */
    static void postFrame(ImageReader reader) {
        reader.getSurface().unlockCanvasAndPost(reader.getSurface().lockCanvas(null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call gives the same size, crop rectangle and rotation, so two results should be equal
     * by value.
     */
    static ProxyAdapter crop() {
        return new ProxyAdapter(new Size(4, 3), new Rect(0, 0, 4, 3), 90);
    }

    @Test
    public void cameraPresenceUpdatesRollsBackAndRefreshes() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Registers cameras "1" and "2" with the shadow CameraManager that backs the tracker's
        // camera source.
        for (String id : List.of("1", "2")) Shadows.shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraPresenceTracker t = new CameraPresenceTracker();
        t.cameraSource = new CameraPresenceTracker.CameraSource(manager);
        t.cameraStore = new CameraPresenceTracker.CameraStore();
        // The tracker starts with cameras "0" and "1". An update to [1, 2] therefore adds key 2
        // and removes key 0, which is the second entry expected in seen.
        t.currentCameras = List.of(key("0"), key("1"));
        t.presentIds.addAll(List.of("0", "1"));
        t.listeners.add(seen::add);
        t.changeListeners.add((added, removed) -> seen.add(List.of(added, removed)));
        // A future that is never completed; the test ends by checking that it is cancelled.
        Future<?> retry = new CompletableFuture<>();
        t.pendingRetry = retry;
        t.refreshTrigger = () -> seen.add("refresh");

        ProxyAdapter observer = new ProxyAdapter(0, t);
        // Not running yet: both calls are ignored.
        observer.onCameraListUpdated(List.of(key("2")));
        observer.onError(new RuntimeException());
        // Once running, the update stores [1, 2]. Listeners receive the ids, and the change
        // listener gets added {key 2} and removed {key 0}. onError then runs the refresh trigger,
        // which records "refresh".
        t.running.set(true);
        observer.onCameraListUpdated(List.of(key("1"), key("2")));
        observer.onError(new RuntimeException());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1", "2"), t.cameraStore.getCameras());

        // With a throwing listener added, the update to [2] fails. seen shows the first listener
        // getting ["2"] and then ["1", "2"] again, and the store keeps [1, 2]. So a failed update
        // is rolled back and listeners are told the earlier list.
        t.listeners.add(ids -> { throw new IllegalStateException(); });
        observer.onCameraListUpdated(List.of(key("2")));
        observer.onCameraListUpdated(null); // would empty the store: refused
        assertEquals(List.of(List.of("1", "2"), List.of(Set.of(key("2")), Set.of(key("0"))), "refresh",
                List.of("2"), List.of("1", "2")), seen);
        assertEquals(List.of(List.of("1", "2"), List.of(key("1"), key("2")), Set.of("1", "2")),
                List.of(t.cameraStore.getCameras(), t.currentCameras, t.presentIds));
        assertTrue(retry.isCancelled());
    }

    @Test
    public void featureGroupsAndErrors() {
        CameraDetails details = new CameraDetails();
        details.supportedValues.put(DYNAMIC_RANGE, Set.of("HDR", "SDR"));
        details.supportedValues.put(FPS_RANGE, Set.of(60));
        // Dynamic range and FPS range conflict, so HDR, first by priority, keeps fps 60 out of the
        // group. SDR shares HDR's type, and RECORDING_QUALITY has no supported values, so the best
        // group is {HDR} alone.
        details.conflictingTypes.add(Set.of(DYNAMIC_RANGE, FPS_RANGE));
        CameraFeature hdr = new CameraFeature(DYNAMIC_RANGE, "HDR");
        List<CameraFeature> byPriority = List.of(hdr, new CameraFeature(DYNAMIC_RANGE, "SDR"),
                new CameraFeature(FPS_RANGE, 60), new CameraFeature(RECORDING_QUALITY, "HD"));
        Supported best = (Supported) new ProxyAdapter(0, details).getFeatureListResolvedByPriority(
                new SessionSetup(Set.of(), List.of()), new ArrayList<>(byPriority), 0, List.of());
        assertEquals(Set.of(hdr), best.group.features);
        // With no use cases the error names "PREVIEW or VIDEO_CAPTURE" as required; once a preview
        // use case is present, createFeatureError returns null.
        assertEquals("PREVIEW or VIDEO_CAPTURE", ProxyAdapter.createFeatureError(hdr, List.of()).required);
        assertNull(ProxyAdapter.createFeatureError(hdr, List.of(new PreviewUseCase(new UseCaseSettings(Map.of())))));
    }

    @Test
    public void imageReaderAndPlaneAdapters() {
        ImageReader reader = ImageReader.newInstance(64, 48, PixelFormat.RGBA_8888, 2);
        // The adapter passes width, height, max image count and surface straight through from the
        // reader.
        ProxyAdapter adapter = new ProxyAdapter(0, new PlatformImageReader(reader, 90));
        assertEquals(List.of(64, 48, 2, reader.getSurface()),
                List.of(adapter.getWidth(), adapter.getHeight(), adapter.getCapacity(), adapter.getSurface()));
        // The executor runs listeners inline, so each frame adds the adapter itself to seen.
        adapter.addOnImageAvailableListener(seen::add, Runnable::run);
        postFrame(reader);
        // The acquired frame takes its size from the reader and its timestamp from the underlying
        // image's info.
        SettableFrame frame = (SettableFrame) adapter.acquireNextImage();
        assertEquals(new Size(64, 48), frame.size);
        assertEquals(frame.image.getImageInfo().getTimestamp(), frame.getImageInfo().getTimestamp());
        // After release, a second posted frame adds nothing to seen.
        adapter.release();
        postFrame(reader);
        assertEquals(List.of(adapter), seen);
        // Once closed, acquiring an image throws IllegalStateException.
        adapter.close();
        assertThrows(IllegalStateException.class, adapter::acquireLatestImage);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        // The plane adapter returns row stride 16, pixel stride 2 and the very same buffer.
        ProxyAdapter plane = new ProxyAdapter(0, new Image.Plane() {
            public int getRowStride() { return 16; }
            public int getPixelStride() { return 2; }
            public ByteBuffer getBuffer() { return buffer; }
        });
        assertEquals(List.of(16, 2, buffer), List.of(plane.getRowStride(), plane.getPixelStride(), plane.getBuffer()));
    }

    @Test
    public void creationStatesMoveInOrder() {
        // Each state step succeeds once; repeating beginCreation or markCreated throws
        // NullPointerException.
        ProxyAdapter state = new ProxyAdapter(new ConcurrentSequencer());
        state.beginCreation(null);
        assertThrows(NullPointerException.class, () -> state.beginCreation(null));
        state.markCreated();
        assertThrows(NullPointerException.class, state::markCreated);
    }

    @Test
    public void cropInfoAdaptersCompareByValue() {
        ProxyAdapter a = crop(), b = crop();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // toString gives the wrapped delegate's text; equals and hashCode follow the values passed
        // to crop().
        assertEquals(b.delegate.toString(), a.toString());
    }

    @Test
    public void getConfigReturnsSettings() {
        UseCaseSettings settings = new UseCaseSettings(Map.of());
        // getConfig hands back the same settings instance it was built with, not a copy.
        assertSame(settings, new ProxyAdapter(settings).getConfig());
    }
}
