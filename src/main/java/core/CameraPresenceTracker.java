/*
 * Holds shared camera state: presentIds records added and removed camera ids in arrival order, and
 * notifyCameraChanges hands sets of added and removed CameraKeys to each change listener.
 * CameraSource narrows requested ids to those the CameraManager currently lists. CameraStore
 * copies each id list it is given. StoreEmptyingGuard checks a removal against the store's
 * cameras. Both listener lists are copy-on-write, so they can be iterated while other threads add
 * or remove listeners.
 */
package core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import usecase.CameraKey;

// Keeps track of which cameras are present and tells those who depend on the list when it changes.
public class CameraPresenceTracker {
    public final AtomicBoolean running = new AtomicBoolean();
    public final Object lock = new Object();
    public final List<CameraIdsListener> listeners = new CopyOnWriteArrayList<>();
    public final List<BiConsumer<Set<CameraKey>, Set<CameraKey>>> changeListeners = new CopyOnWriteArrayList<>();
    /**
     * LinkedHashSet keeps first-added order, and adding an id already present changes nothing.
     */
    public final Set<String> presentIds = new LinkedHashSet<>();
    public CameraSource cameraSource;
    public CameraStore cameraStore;
    /**
     * Public and not final, so another RemovalGuard can replace this default.
     */
    public RemovalGuard removalGuard = new StoreEmptyingGuard();
    public List<CameraKey> currentCameras = new ArrayList<>();
    public Future<?> pendingRetry;
    public Runnable refreshTrigger;

    public void handleCameraAdded(String cameraId) {
        presentIds.add(cameraId);
    }

    public void handleCameraRemoved(String cameraId) {
        presentIds.remove(cameraId);
    }

    public void notifyCameraChanges(Set<CameraKey> added, Set<CameraKey> removed) {
        // Iterates a snapshot, so a listener that unregisters during its callback does not disturb
        // the loop.
        for (BiConsumer<Set<CameraKey>, Set<CameraKey>> listener : changeListeners) {
            listener.accept(added, removed);
        }
    }

    // The cameras the camera service offers.
    public static class CameraSource {
        public final AtomicBoolean released = new AtomicBoolean();
        private final CameraManager manager;
        private List<String> availableIds = new ArrayList<>();

        public CameraSource(CameraManager manager) {
            this.manager = manager;
        }

        public List<String> availableAmong(List<String> cameraIds) throws CameraAccessException {
            List<String> ids = new ArrayList<>(cameraIds);
            // Keeps the caller's order: asking for [0, 1, 5] while the manager lists [0, 1] gives
            // [0, 1]; getCameraIdList may throw CameraAccessException.
            ids.retainAll(Arrays.asList(manager.getCameraIdList()));
            return ids;
        }

        public void refreshIds(List<String> cameraIds) throws CameraAccessException {
            // availableIds is replaced rather than merged, and it stays as it was if the lookup
            // throws.
            availableIds = availableAmong(cameraIds);
        }

        public List<String> getAvailableIds() {
            return availableIds;
        }
    }

    // The ids of the cameras the app may open.
    public static class CameraStore implements CameraIdsListener {
        private List<String> cameras = new ArrayList<>();

        public List<String> getCameras() {
            return cameras;
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
            // Copying means later changes to the caller's list do not reach the store.
            cameras = new ArrayList<>(cameraIds);
        }
    }

    // Tells whether taking the removed cameras away from the store's cameras must be refused.
    public interface RemovalGuard {
        boolean isRemovalInvalid(List<String> cameras, Set<?> removed);
    }

    // Refuses a removal that would take away every camera the store holds: the camera service
    // briefly reporting none.
    public static class StoreEmptyingGuard implements RemovalGuard {
        @Override
        public boolean isRemovalInvalid(List<String> cameras, Set<?> removed) {
            Set<String> removedIds = new HashSet<>();
            for (Object camera : removed) {
                // Every element of removed must be a CameraKey, or the cast throws
                // ClassCastException.
                removedIds.add(((CameraKey) camera).cameraId());
            }
            // An empty store is never refused. With store [0, 1], removed ids {0, 1, 2} are
            // refused, while {0} is allowed.
            return !cameras.isEmpty() && removedIds.containsAll(cameras);
        }
    }
}
