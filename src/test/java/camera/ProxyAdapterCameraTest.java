package camera;

import static featuretypes.FeatureType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stabilization.StabilizationMode.*;

import android.graphics.*;
import android.hardware.camera2.CameraManager;
import android.media.*;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import camera.internal.ProxyAdapter;
import core.*;
import features.CameraFeature;
import featuretypes.StabilizationFeature;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import readers.PlatformImageReader;
import resolution.*;
import session.*;
import support.*;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class ProxyAdapterCameraTest {
    static CameraKey key(String id) {
        return CameraKeys.of(id, null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UseCaseSettings none() {
        return new UseCaseSettings(Map.of());
    }

    static ProxyAdapter crop(int width) {
        return new ProxyAdapter(new Size(4, 3), new Rect(0, 0, width, 3), 90);
    }

    static CameraPresenceTracker tracker(CameraIdsListener... listeners) {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        for (String id : List.of("1", "2")) shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraPresenceTracker t = new CameraPresenceTracker();
        t.cameraSource = new CameraPresenceTracker.CameraSource(manager);
        t.cameraStore = new CameraPresenceTracker.CameraStore();
        t.cameraStore.onCameraIdsUpdated(List.of("0", "1"));
        t.removalGuard = (cameras, removed) -> false;
        t.currentCameras = List.of(key("0"), key("1"));
        t.presentIds.addAll(List.of("0", "1"));
        t.listeners.addAll(Arrays.asList(listeners));
        return t;
    }

    @Test
    public void cameraPresenceUpdatesAndRefreshes() {
        List<Object> seen = new ArrayList<>();
        CameraPresenceTracker t = tracker(seen::add);
        t.changeListeners.add((added, removed) -> seen.add(List.of(added, removed)));
        FutureTask<Object> retry = new FutureTask<>(() -> null);
        t.pendingRetry = retry;
        t.refreshTrigger = () -> seen.add("refresh");
        ProxyAdapter observer = new ProxyAdapter(0, t);
        observer.onCameraListUpdated(List.of(key("1"), key("2"), key("3")));
        observer.onError(new RuntimeException());
        idle();
        assertEquals(List.of(), seen); // not running
        t.running.set(true);
        observer.onCameraListUpdated(List.of(key("1"), key("2"), key("3")));
        observer.onError(new RuntimeException());
        idle();
        assertEquals(List.of(List.of("1", "2"), List.of(Set.of(key("2")), Set.of(key("0"))), "refresh"), seen);
        assertEquals(List.of(List.of("1", "2"), List.of(key("1"), key("2")), Set.of("1", "2")),
                List.of(t.cameraStore.getCameras(), t.currentCameras, t.presentIds));
        assertTrue(retry.isCancelled());
        assertNull(t.pendingRetry);
    }

    @Test
    public void failingListenerRollsBackTheOthers() {
        List<List<String>> seen = new ArrayList<>();
        CameraPresenceTracker t = tracker(seen::add, ids -> { throw new IllegalStateException(); });
        t.running.set(true);
        new ProxyAdapter(0, t).onCameraListUpdated(List.of(key("1"), key("2")));
        assertEquals(List.of(List.of("1", "2"), List.of("0", "1")), seen);
        assertEquals(List.of(List.of("0", "1"), List.of(key("0"), key("1")), Set.of("0", "1")),
                List.of(t.cameraStore.getCameras(), t.currentCameras, t.presentIds));
    }

    @Test
    public void featureGroupsAndErrors() {
        CameraDetails details = new CameraDetails();
        details.supportedValues.put(DYNAMIC_RANGE, Set.of("HDR", "SDR"));
        details.supportedValues.put(FPS_RANGE, Set.of(60));
        details.supportedValues.put(VIDEO_STABILIZATION, Set.of(PREVIEW));
        details.conflictingTypes.add(Set.of(DYNAMIC_RANGE, FPS_RANGE));
        CameraFeature hdr = new CameraFeature(DYNAMIC_RANGE, "HDR"), stab = new StabilizationFeature(PREVIEW);
        List<CameraUseCase> preview = List.of(new PreviewUseCase(none()));
        ProxyAdapter resolver = new ProxyAdapter(0, details);
        ResolutionResult best = resolver.getFeatureListResolvedByPriority(new SessionSetup(Set.of(), preview),
                new ArrayList<>(List.of(hdr, new CameraFeature(FPS_RANGE, 60), stab)), 0, List.of());
        assertEquals(Set.of(hdr, stab), ((Supported) best).group.features);
        for (Set<CameraFeature> required : List.of(Set.of(hdr, new CameraFeature(DYNAMIC_RANGE, "SDR")),
                Set.of(new CameraFeature(FPS_RANGE, 120)))) {
            assertSame(Unsupported.INSTANCE, resolver.getFeatureListResolvedByPriority(
                    new SessionSetup(required, preview), new ArrayList<>(), 0, List.of()));
        }
        List<CameraUseCase> analysis = List.of(new AnalysisUseCase(none()));
        CameraUseCase video = new CameraUseCase(new UseCaseSettings(Map.of(UseCases.CAPTURE_TYPE, grouping.UseCaseKind.VIDEO_CAPTURE)));
        assertEquals("PREVIEW or VIDEO_CAPTURE", ProxyAdapter.createFeatureError(hdr, analysis).required);
        assertEquals("VIDEO_CAPTURE", ProxyAdapter.createFeatureError(new StabilizationFeature(ON), analysis).required);
        assertNull(ProxyAdapter.createFeatureError(new StabilizationFeature(ON), List.of(video)));
    }

    @Test
    public void imageReaderAndPlaneAdapters() {
        ImageReader reader = ImageReader.newInstance(64, 48, PixelFormat.RGBA_8888, 2);
        ProxyAdapter adapter = new ProxyAdapter(0, new PlatformImageReader(reader, 90));
        Surface surface = adapter.getSurface();
        assertEquals(List.of(64, 48, 2, 90, reader.getSurface()),
                List.of(adapter.getWidth(), adapter.getHeight(), adapter.getCapacity(), adapter.getRotation(), surface));
        List<Object> told = new ArrayList<>();
        adapter.addOnImageAvailableListener(told::add, Runnable::run);
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        idle();
        assertEquals(List.of(adapter), told);
        SettableFrame frame = (SettableFrame) adapter.acquireNextImage();
        long stamp = frame.getImageInfo().getTimestamp();
        assertEquals(List.of(new Size(64, 48), frame.image.getImageInfo().getTimestamp()), List.of(frame.size, stamp));
        assertNotEquals(0L, stamp);
        adapter.release();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        idle();
        assertEquals(1, told.size());
        adapter.close();
        assertThrows(IllegalStateException.class, adapter::acquireLatestImage);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        ProxyAdapter plane = new ProxyAdapter(0, new Image.Plane() {
            public int getRowStride() { return 16; }
            public int getPixelStride() { return 2; }
            public ByteBuffer getBuffer() { return buffer; }
        });
        assertEquals(List.of(16, 2, buffer), List.of(plane.getRowStride2(), plane.getPixelStride2(), plane.getBuffer2()));
    }

    @Test
    public void creationStatesMoveInOrder() {
        Continuation<Object> now = new Continuation<>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        ProxyAdapter state = new ProxyAdapter(new ConcurrentSequencer());
        state.beginCreation(now);
        assertThrows(NullPointerException.class, () -> state.beginCreation(now));
        state.markCreated();
        assertThrows(NullPointerException.class, state::markCreated);
        assertThrows(NullPointerException.class, new ProxyAdapter(new ConcurrentSequencer())::markCreated);
    }

    @Test
    public void cropInfoAdaptersCompareByValue() {
        ProxyAdapter a = crop(4), b = crop(4);
        assertEquals(a, a);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, crop(2));
        assertEquals(new CropInfo(new Size(4, 3), new Rect(0, 0, 4, 3), 90).toString(), a.toString());
    }

    @Test
    public void getConfigReturnsSettings() {
        UseCaseSettings settings = new UseCaseSettings(Map.of("k", 1));
        assertSame(settings, new ProxyAdapter(settings).getConfig());
    }
}
