/*
 * Wraps one delegate object and serves many unrelated callback and adapter interfaces, choosing
 * each call's behaviour from the integer kind fixed at construction. Each method casts delegate to
 * the type it expects, so a call works only when the adapter was built with the matching kind and
 * delegate, and a mismatched delegate makes the cast throw. The secondary constructors pair a kind
 * with a delegate. Examples are a one-count latch that success, failure and cancel callbacks
 * release, and an atomic creation state advanced by beginCreation and then markCreated. The larger
 * routines apply camera list updates with rollback, resolve feature groups by priority and peek
 * past leading ID3 tags, while the companion builds default delegates, wraps frames and reports
 * use cases a feature lacks.
 */
package camera.internal

import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.util.Log
import android.util.Size
import android.view.Surface
import android.widget.TextView

import atomics.AtomicValue

import capture.CaptureImageInfo
import capture.ConfigurationError

import chains.FutureChain
import chains.ResultCallback

import channels.ChannelStreamSink
import channels.EventStreamHandler
import channels.StreamSink

import checks.Checks

import com.cloudwebrtc.webrtc.audio.LocalAudioTrack

import common.ByteWindow

import concurrent.CompleterAttacher
import concurrent.FutureCompleter

import core.CameraDetails
import core.CameraIdsListener
import core.CameraPresenceTracker
import core.ConfigHolder
import core.DataObserver
import core.ImageAvailableListener
import core.PlaneAccess
import core.TagMap
import core.UseCaseSettings

import di.ValueProvider

import extractor.FrameFilter
import extractor.FrameHeaders
import extractor.PeekableInput
import extractor.SinkForwarder

import featuretypes.FeatureType
import featuretypes.StabilizationFeature

import features.CameraFeature

import futures.Completer
import futures.CompleterResolver

import grouping.FeatureGroup
import grouping.UseCaseKind

import id3.Id3TagDecoder

import io.sentry.W0_2

import java.io.EOFException
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import media.AudioSinkHost

import org.webrtc.AudioTrackSink

import plugin.EventStreamHost

import provision.ObjectFactory
import provision.ValueHolder

import readers.PlatformImageReader

import resolution.ResolutionResult
import resolution.Supported
import resolution.Unsupported
import resolution.UseCaseRequirement

import results.StaticCaptureResult

import session.ConcurrentSequencer
import session.CreationState

import stabilization.StabilizationMode

import storage.EventDatabase

import streamops.ForwardingCollector

import streams.DataCollector
import streams.DataStream

import support.Atomics
import support.CameraKeys
import support.FeatureSupport
import support.Logger
import support.TaskRunner
import support.UseCases

import tags.TagMetadata

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener

import text.TextHelper

import transport.BackendContextFactory

import usecase.AnalysisUseCase
import usecase.CameraKey
import usecase.CameraUseCase
import usecase.CaptureUseCase
import usecase.CropInfo
import usecase.FrameImage
import usecase.ImageReaderHandle
import usecase.PreviewUseCase
import usecase.SessionSetup
import usecase.SettableFrame

/**
 * Adapter whose behaviour is chosen by [kind]; [delegate] holds the wrapped object.
 */
open class ProxyAdapter(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?
) :
    DataStream, ConfigHolder, SuccessListener, FailureListener, CancelListener, EventStreamHandler,
    CompleterResolver, AudioSinkHost, ImageReaderHandle, ResultCallback, ObjectFactory, DataObserver,
    PlaneAccess, CompleterAttacher
{
    @JvmField var headers: collect.HeaderMultimap? = null

    // The flag is not read; only the kind is kept and the delegate starts as null, so until
    // delegate is assigned only members that accept a null delegate, such as id, can be called.
    constructor(kind: Int, ignored: Boolean) : this(kind, null)

    constructor(config: UseCaseSettings) : this(3, config)

    // Kind 15 stores the flag wrapped in a new AtomicBoolean.
    constructor(initial: Boolean) : this(15, AtomicBoolean(initial))

    // The delegate comes from createDelegate, so kind 5 gets a one-count latch and most other
    // kinds a 10-byte ByteWindow.
    constructor(kind: Int) : this(kind, createDelegate(kind))

    // Kind 18 wraps a CropInfo; equals, hashCode and toString then defer to it, so two adapters
    // holding equal crop data compare equal.
    constructor(size: Size, cropRect: Rect, sensorRotationDegrees: Int) : this(
        18,
        CropInfo(
            size,
            cropRect,
            sensorRotationDegrees
        )
    )

    // The sequencer argument is not read; the adapter only holds an atomic creation state starting
    // at PENDING, which beginCreation and markCreated advance.
    constructor(concurrentSequencer: ConcurrentSequencer) : this(8, Atomics.atomicOf(CreationState.PENDING))

    constructor(view: TextView) : this(20, TextHelper(view))

    // Stores completer in the FutureChain delegate only once; a second call fails the state check
    // because the chain's completer is already set. The returned string only labels the chain.
    override fun attachCompleter(completer: FutureCompleter): Any {
        val chain = delegate as FutureChain
        Checks.requireState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    // With the kind 5 latch of count one, the first failure, cancel or success releases any thread
    // waiting on it; later count downs leave it at zero.
    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    // These reader members forward straight to the PlatformImageReader delegate; only the two
    // acquire methods change the result, by wrapping it through wrapImage.
    override val height: Int
        get() = (delegate as PlatformImageReader).height
    override val width: Int
        get() = (delegate as PlatformImageReader).width
    override val surface: Surface
        get() = (delegate as PlatformImageReader).surface
    override val capacity: Int
        get() = (delegate as PlatformImageReader).capacity

    // Stride and buffer values come straight from an Image.Plane delegate.
    override fun getRowStride(): Int {
        return (delegate as Image.Plane).rowStride
    }

    override fun getPixelStride(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    override fun getBuffer(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    override fun getRotation(): Int {
        return (delegate as PlatformImageReader).getRotation()
    }

    // A null from the reader stays null, since wrapImage returns null for it.
    override fun acquireLatestImage(): FrameImage? {
        return wrapImage((delegate as PlatformImageReader).acquireLatestImage())
    }

    override fun acquireNextImage(): FrameImage? {
        return wrapImage((delegate as PlatformImageReader).acquireNextImage())
    }

    override fun release() {
        (delegate as PlatformImageReader).release()
    }

    override fun getConfig(): UseCaseSettings = delegate as UseCaseSettings

    // Kind 17 treats failure as the end of a frame and closes its FrameImage; every other kind
    // passes the throwable to its FutureCompleter.
    override fun fail(t: Throwable) {
        when (kind) {
            17 -> (delegate as FrameImage).close()
            else -> (delegate as FutureCompleter).setException(t)
        }
    }

    // Kind 5 releases its latch and kind 17 ignores success; other kinds complete their
    // FutureCompleter, and if set itself throws, that throwable goes to setException instead of
    // reaching the caller.
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> (delegate as CountDownLatch).countDown()
            17 -> {}
            else -> {
                val completer = delegate as FutureCompleter
                try {
                    completer.set(result)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
        }
    }

    // The delegate must be a function taking the Completer; its return value is passed back
    // unchanged.
    override fun invokeAction(completer: Completer): Any? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as (Completer) -> Any?).invoke(completer)
    }

    // Errors are acted on only while the tracker is running; then the refresh trigger, if set, is
    // passed to TaskRunner.execute. Without a trigger the error is only logged.
    override fun onError(t: Throwable) {
        val tracker = delegate as CameraPresenceTracker
        if (tracker.running.get()) {
            Logger.e(
                "CameraPresencePrvdr",
                "Error from source camera presence observable. Triggering refresh.",
                t
            )
            val trigger = tracker.refreshTrigger
            if (trigger != null) {
                TaskRunner.execute(io.sentry.cache.g_2(20, trigger))
            }
        }
    }

    // Kind 21 reads a Context from a ValueHolder and builds a BackendContextFactory; any other
    // kind reads it from a ValueProvider and builds an EventDatabase at the current schema version
    // under a fixed name.
    override fun get(): Any? {
        return when (kind) {
            21 -> {
                val context = (delegate as ValueHolder).value as Context
                BackendContextFactory(context, io.sentry.util.g_2(), io.sentry.hints.j())
            }
            else -> {
                val context = (delegate as ValueProvider).get() as Context
                EventDatabase(EventDatabase.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
            }
        }
    }

    // A null delegate, as left by the flag constructor, yields an empty id instead of throwing.
    override fun id(): String {
        return (delegate as LocalAudioTrack?)?.id() ?: ""
    }

    // Kind 2 collects from another DataStream and other kinds from their own delegate; both wrap
    // collector in a ForwardingCollector, with mode 0 for kind 2 and mode 1 otherwise.
    override suspend fun collect(collector: DataCollector) {
        when (kind) {
            2 -> (delegate as DataStream).collect(ForwardingCollector(collector, 0))
            else -> (delegate as W0_2).collect(ForwardingCollector(collector, 1))
        }
    }

    // Moves the creation state from PENDING to CREATING atomically; if another caller already
    // moved it, the compare fails and this call throws, so only one caller can begin creation.
    suspend fun beginCreation() {
        if (!(delegate as AtomicValue).compareAndSet(CreationState.PENDING, CreationState.CREATING)) {
            throw NullPointerException()
        }
    }

    // getAndSet writes CREATED before the check, so the state ends as CREATED even when the call
    // throws because the previous state was not CREATING, for example when beginCreation was never
    // called.
    fun markCreated() {
        val state = delegate as AtomicValue
        if (AtomicValue.FIELD_UPDATER.getAndSet(state, CreationState.CREATED) != CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    // Searches subsets of orderedFeatures by recursion on index: for each feature it first tries
    // the branch that includes it and falls back to the branch that omits it, so earlier features
    // win. With [A, B] the sets tried are {A, B}, {A}, {B}, then {}, each joined with the
    // session's required features, and the first supported one is returned. In the worst case 2^n
    // sets are checked.
    fun getFeatureListResolvedByPriority(
        session: SessionSetup,
        orderedFeatures: ArrayList<CameraFeature>,
        index: Int,
        selected: List<CameraFeature>
    ): ResolutionResult {
        // Base case: every feature has been decided, so the chosen set is validated as a whole.
        if (index >= orderedFeatures.size) {
            @Suppress("UNCHECKED_CAST")
            val features = (session.requiredFeatures as Set<CameraFeature>) + selected
            Logger.d(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + features +
                        ", useCases = " + (session.useCases as List<*>)
            )
            // At most one feature of each type may be in the group.
            for (type in features.map { it.featureType() }.distinct()) {
                if (features.filter { it.featureType() == type }.size > 1) {
                    return Unsupported
                }
            }
            // Each feature must pass its own support check against the camera details before the
            // group as a whole is checked.
            val cameraInfo = delegate as CameraDetails
            val group = FeatureGroup(features)
            for (feature in features) {
                if (!feature.isSupportedBy(session, cameraInfo)) {
                    Logger.d("CameraInfoInternal", "$feature is not supported.")
                    return Unsupported
                }
            }
            // Only IllegalArgumentException and ConfigurationError mark the group unsupported; any
            // other exception is rethrown to the caller.
            try {
                FeatureSupport.check(cameraInfo, session, group)
            } catch (e: Exception) {
                if (e !is IllegalArgumentException && e !is ConfigurationError) {
                    throw e
                }
                val tag = Logger.tagFor("CameraInfoInternal")
                if (Logger.isLoggable(Log.DEBUG, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                }
                return Unsupported
            }
            return Supported(FeatureGroup(features))
        }
        val next = index + 1
        // Including orderedFeatures[index] is tried first; that result is kept only if it is
        // Supported, otherwise the same position is retried without the feature.
        val withFeature = getFeatureListResolvedByPriority(session, orderedFeatures, next, selected + orderedFeatures[index])
        if (withFeature is Supported) {
            return withFeature
        }
        return getFeatureListResolvedByPriority(session, orderedFeatures, next, selected)
    }

    // Peeks past consecutive ID3 tags at the start of input, decodes only the first into metadata
    // and skips the later ones by size. It stops at EOF, where frameSize accepts the next four
    // bytes, or after maxSearchBytes one-byte shifts without a match. In every case it resets the
    // peek position and advances it by the bytes of all tags seen.
    fun peekId3Metadata(input: PeekableInput, frameFilter: FrameFilter, maxSearchBytes: Int): TagMetadata? {
        // The delegate is the 10-byte ByteWindow from createDelegate; it grows to 20 bytes once
        // the window starts sliding.
        val scratch = delegate as ByteWindow
        var metadata: TagMetadata? = null
        var peekedId3Bytes = 0
        while (true) {
            // Each pass of the outer loop starts a fresh search after a tag; the inner loop slides
            // a 10-byte window over the input one byte at a time.
            var searchedBytes = 0
            while (true) {
                // The window occupies data[offset, offset + 10). For example, searchedBytes 3
                // gives data[3, 13), filled by peeking one new byte into data[12]. At
                // searchedBytes 10 the offset wraps to 0, so the nine bytes in data[10, 19) move
                // to the front first and the new byte lands in data[9].
                val offset = searchedBytes % 10
                val end = offset + 10
                if (offset == 0 && searchedBytes != 0) {
                    val data = scratch.data
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first read fills the whole window; later reads add one byte at its end.
                val length = if (searchedBytes == 0) 10 else 1
                try {
                    input.peekFully(scratch.data, end - length, length)
                } catch (e: EOFException) {
                    input.resetPeekPosition()
                    input.advancePeekPosition(peekedId3Bytes)
                    return metadata
                }
                scratch.setPosition(offset)
                scratch.setLimit(end)
                if (scratch.bytesLeft() < 3) {
                    throw IndexOutOfBoundsException("position=" + scratch.position + ", limit=" + scratch.limit)
                }
                // After the three-byte id is read the position moves back, so tagStart and the
                // later four-byte read both begin at the window start.
                val tagId = scratch.readUnsignedInt24()
                scratch.position -= 3
                val tagStart = scratch.position
                // "ID3" tag header
                if (tagId == 4801587) {
                    // Skipping six bytes from the tag start lands on the four-byte synchsafe size;
                    // the full tag is that size plus the 10-byte header, so a size of 100 gives
                    // 110 bytes.
                    scratch.skipBytes(6)
                    val tagSize = scratch.readSynchSafeInt()
                    val totalSize = tagSize + 10
                    if (metadata == null) {
                        // Only the first tag is decoded: its 10 header bytes come from the window
                        // and its body is peeked after them.
                        val tagData = ByteArray(totalSize)
                        System.arraycopy(scratch.data, tagStart, tagData, 0, 10)
                        input.peekFully(tagData, 10, tagSize)
                        metadata = Id3TagDecoder(frameFilter).decode(totalSize, tagData)
                    } else {
                        input.advancePeekPosition(tagSize)
                    }
                    peekedId3Bytes += totalSize
                    // The break restarts the outer loop with searchedBytes 0, so a tag that
                    // directly follows this one is also found.
                    break
                }
                // A result of -1 shifts the window by one byte unless maxSearchBytes shifts have
                // been used; any other result ends the search.
                if (FrameHeaders.frameSize(scratch.readInt()) == -1) {
                    if (searchedBytes == 0) {
                        // Capacity grows to 20 on the first shift, so a window starting at offset
                        // 9 still fits.
                        scratch.ensureCapacity(20)
                    }
                    if (++searchedBytes <= maxSearchBytes) {
                        continue
                    }
                }
                input.resetPeekPosition()
                input.advancePeekPosition(peekedId3Bytes)
                return metadata
            }
        }
    }

    // Applies a new camera list to the tracker in stages: a guard check that can abort a removal,
    // a source refresh, then updates to handlers, the camera store and listeners, with rollback if
    // any step throws. Nothing happens while the tracker is stopped or when its source, store or
    // guard is missing.
    override fun onCameraListUpdated(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val newCameraList = data as List<CameraKey>?

        if (!(delegate as CameraPresenceTracker).running.get()) {
            return
        }
        val tracker = delegate as CameraPresenceTracker
        val factory = tracker.cameraSource ?: return
        val store = tracker.cameraStore ?: return
        val removalGuard = tracker.removalGuard ?: return

        // A null list is treated as having no cameras.
        val newCameraIds: List<String> = newCameraList?.map { it.cameraId() } ?: emptyList()

        try {
            val oldCameraIds = tracker.currentCameras
            // Once the source is released no ids are candidates, so every current camera counts as
            // potentially removed.
            val candidateIds: Iterable<String> = if ((factory.released as AtomicBoolean).get()) {
                emptyList()
            } else {
                factory.availableAmong(newCameraIds).toList()
            }
            val candidateCameras = candidateIds.map { CameraKeys.of(it, null, null) }

            // The guard runs only when some camera would disappear; if it rejects the removal, the
            // whole update is dropped and no listener sees it.
            val potentiallyRemovedCameras = (oldCameraIds as Iterable<*>).toSet() - candidateCameras.toSet()
            if (potentiallyRemovedCameras.isNotEmpty() &&
                removalGuard.isRemovalInvalid(store.getCameras(), potentiallyRemovedCameras)
            ) {
                Logger.w("CameraPresencePrvdr", "Camera removal update invalid. Aborting.")
                return
            }
        } catch (e: Exception) {
            // A failure here only skips the guard check; the update continues.
            Logger.w(
                "CameraPresencePrvdr",
                "Failed to interrogate camera factory. Falling back to full update.", e
            )
        }

        // If refreshing the source fails, nothing downstream changes and the tracker keeps its old
        // list.
        try {
            factory.refreshIds(newCameraIds)
        } catch (e: Exception) {
            Logger.w(
                "CameraPresencePrvdr",
                "CameraFactory failed to update. The camera list may be stale until the next update.",
                e
            )
            return
        }

        // The applied list is read back from the source after the refresh instead of being taken
        // from the incoming ids.
        val updatedCameras = factory.getAvailableIds().map { CameraKeys.of(it, null, null) }

        // Two early returns: one compares with currentCameras as stored, the other with a list
        // copy of it, so an equal list in the same order stops here without notifications.
        if (updatedCameras == tracker.currentCameras) return
        @Suppress("UNCHECKED_CAST")
        val previousCameras = (tracker.currentCameras as Iterable<CameraKey>).toList()

        if (updatedCameras == previousCameras) return
        // A real change cancels and clears any scheduled retry under the tracker lock;
        // cancel(false) does not interrupt a retry that is already running.
        synchronized(tracker.lock) {
            if (tracker.pendingRetry != null) {
                Logger.d(
                    "CameraPresencePrvdr",
                    "Camera list updated. Cancelling any pending retries."
                )
                tracker.pendingRetry!!.cancel(false)
                tracker.pendingRetry = null
            }
        }

        val oldCameraListSet = previousCameras.toSet()
        val newCameraListSet = updatedCameras.toSet()
        val addedCameras = newCameraListSet - oldCameraListSet
        val removedCameras = oldCameraListSet - newCameraListSet
        // Records each target that accepted the new ids, in order, so a failure can undo exactly
        // those.
        val successfullyProcessedListeners = ArrayList<Any>()

        val newFullCameraInfoList = updatedCameras.map { it.cameraId() }

        // Order matters: removals are handled before the store and listeners get the new ids,
        // currentCameras is set after them, and additions and the change notification come last.
        try {
            for (removedCamera in removedCameras) {
                tracker.handleCameraRemoved(removedCamera.cameraId())
            }

            val cameraStore = tracker.cameraStore
            if (cameraStore != null) {
                Logger.d("CameraPresencePrvdr", "Updating CameraRepository...")
                cameraStore.onCameraIdsUpdated(newFullCameraInfoList)
                successfullyProcessedListeners.add(cameraStore)
                Logger.d("CameraPresencePrvdr", "CameraRepository updated successfully.")
            }

            if (!tracker.listeners.isEmpty()) {
                Logger.d(
                    "CameraPresencePrvdr",
                    "Updating ${tracker.listeners.size} dependent listeners..."
                )
                for (listener in tracker.listeners) {
                    listener.onCameraIdsUpdated(newFullCameraInfoList)
                    successfullyProcessedListeners.add(listener)
                }
            }

            tracker.currentCameras = updatedCameras

            for (addedCamera in addedCameras) {
                tracker.handleCameraAdded(addedCamera.cameraId())
            }
            tracker.notifyCameraChanges(addedCameras, removedCameras)
        } catch (e: Exception) {
            Logger.e(
                "CameraPresencePrvdr",
                "A core module failed to update. Rolling back changes.",
                e
            )

            // Rollback sends the previous ids to the processed targets in reverse order; a target
            // that fails to roll back is logged and the rest still run.
            val oldCamInfoList = previousCameras.map { it.cameraId() }

            for (processed in successfullyProcessedListeners.asReversed()) {
                val listener = processed as CameraIdsListener
                try {
                    listener.onCameraIdsUpdated(oldCamInfoList)
                } catch (rollbackError: Exception) {
                    Logger.e(
                        "CameraPresencePrvdr",
                        "Failed to rollback listener: $listener",
                        rollbackError
                    )
                }
            }

            // Camera handlers are undone by swapping roles: removed cameras are added back and
            // added ones are removed.
            for (removedCamera in removedCameras) {
                tracker.handleCameraAdded(removedCamera.cameraId())
            }

            for (addedCamera in addedCameras) {
                tracker.handleCameraRemoved(addedCamera.cameraId())
            }
        }
    }

    // The wrapper hands this adapter rather than the raw reader to listener, so the listener
    // acquires frames through the wrapping methods here.
    override fun addOnImageAvailableListener(listener: ImageAvailableListener, executor: Executor) {
        (delegate as PlatformImageReader).addOnImageAvailableListener(ImageAvailableListener {
            listener.onImageAvailable(this)
        }, executor)
    }

    override fun removeAudioSink(sink: AudioTrackSink) {
        (delegate as LocalAudioTrack).removeSink(sink)
    }

    override fun close() {
        (delegate as PlatformImageReader).close()
    }

    // Kind 6 reaches through a nested ProxyAdapter to its target, installs a SinkForwarder around
    // events and calls sendState; other kinds store events on the EventStreamHost.
    override fun onListen(arguments: Any?, events: StreamSink) {
        when (kind) {
            6 -> {
                val forwarder = SinkForwarder(5, events as ChannelStreamSink)
                val target = (delegate as ProxyAdapter).delegate as io.sentry.internal.debugmeta.b_2
                target.sink = forwarder
                target.sendState()
            }
            else -> (delegate as EventStreamHost).eventSink = events as ChannelStreamSink
        }
    }

    override fun addAudioSink(sink: AudioTrackSink) {
        (delegate as LocalAudioTrack).addSink(sink)
    }

    // Cancel mirrors onListen: the sink is cleared, and kind 6 also calls sendState after clearing
    // it.
    override fun onCancel(arguments: Any?) {
        when (kind) {
            6 -> {
                val target = (delegate as ProxyAdapter).delegate as io.sentry.internal.debugmeta.b_2
                target.sink = null
                target.sendState()
            }
            else -> (delegate as EventStreamHost).eventSink = null
        }
    }

    // For kind 18 the wrapped CropInfo is compared with the other adapter's delegate; an other
    // that is not an adapter is compared as null. Other kinds keep identity equality.
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            18 -> (delegate as CropInfo).equals((other as? ProxyAdapter)?.delegate)
            else -> super.equals(other)
        }
    }

    // Kind 18 hashes its CropInfo, so adapters that are equal by crop data also hash alike.
    override fun hashCode(): Int {
        return when (kind) {
            18 -> (delegate as CropInfo).hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            18 -> (delegate as CropInfo).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Kind 5 gets a latch of count one, released by the first onSuccess, onFailure or
         * onCanceled; the default is the 10-byte window that peekId3Metadata expects.
         */
        private fun createDelegate(kind: Int): Any {
            return when (kind) {
                5 -> CountDownLatch(1)
                25 -> androidx.lifecycle.C_2()
                else -> ByteWindow(10)
            }
        }

        @JvmStatic
        fun wrapImage(image: FrameImage?): SettableFrame? {
            if (image == null) {
                return null
            }
            return SettableFrame(
                image, Size(
                    image.getWidth(),
                    image.getHeight()
                ),
                CaptureImageInfo(StaticCaptureResult(null, TagMap.EMPTY, image.getImageInfo().getTimestamp()))
            )
        }

        /**
         * Returns the use cases that [feature] needs but [useCases] lacks, or null if none are missing.
         */
        @JvmStatic
        fun createFeatureError(
            feature: CameraFeature, useCases: List<CameraUseCase>
        ): UseCaseRequirement? {
            // Each flag checks whether at least one of useCases has that role; video capture is
            // detected through UseCases.isVideoCapture rather than by type.
            val hasImageCapture =
                useCases.any { it is CaptureUseCase }
            val hasPreviewOrVideo =
                useCases.any { it is PreviewUseCase || UseCases.isVideoCapture(it) }
            val hasPreviewVideoOrAnalysis =
                useCases.any { it is PreviewUseCase || it is AnalysisUseCase || UseCases.isVideoCapture(it) }
            val hasVideoCapture =
                useCases.any { UseCases.isVideoCapture(it) }

            // The requirement text joins the accepted use cases with "or". For example, an
            // FPS_RANGE feature with only an image capture use case yields PREVIEW or
            // VIDEO_CAPTURE or IMAGE_ANALYSIS, as each UseCaseKind's toString renders them, while
            // adding a preview use case yields null.
            val requiredUseCases: String? = when (feature.featureType()) {
                FeatureType.IMAGE_FORMAT -> {
                    if (!hasImageCapture) UseCaseKind.IMAGE_CAPTURE.toString() else null
                }

                FeatureType.DYNAMIC_RANGE -> {
                    if (!hasPreviewOrVideo) {
                        UseCaseKind.PREVIEW.toString() + " or " +
                                UseCaseKind.VIDEO_CAPTURE
                    } else {
                        null
                    }
                }

                FeatureType.FPS_RANGE -> {
                    if (!hasPreviewVideoOrAnalysis) {
                        UseCaseKind.PREVIEW.toString() + " or " +
                                UseCaseKind.VIDEO_CAPTURE + " or " +
                                UseCaseKind.IMAGE_ANALYSIS
                    } else {
                        null
                    }
                }

                // Stabilization depends on its mode: PREVIEW accepts preview, video or analysis,
                // ON needs video capture, and any other mode needs nothing.
                FeatureType.VIDEO_STABILIZATION -> {
                    when ((feature as StabilizationFeature).mode) {
                        StabilizationMode.PREVIEW -> {
                            if (!hasPreviewVideoOrAnalysis) {
                                UseCaseKind.PREVIEW.toString() + " or " +
                                        UseCaseKind.VIDEO_CAPTURE + " or " +
                                        UseCaseKind.IMAGE_ANALYSIS
                            } else {
                                null
                            }
                        }

                        StabilizationMode.ON -> {
                            if (!hasVideoCapture) UseCaseKind.VIDEO_CAPTURE.toString() else null
                        }

                        else -> null
                    }
                }

                FeatureType.RECORDING_QUALITY -> {
                    if (!hasVideoCapture) UseCaseKind.VIDEO_CAPTURE.toString() else null
                }
            }

            // A null text means a needed use case is present, so no requirement is built.
            if (requiredUseCases == null) return null
            return UseCaseRequirement(requiredUseCases, feature)
        }
    }
}
