package media;

import org.webrtc.AudioTrackSink;

/**
 * Has an id and takes audio track sinks to add or remove.
 */
public interface AudioSinkHost {
    String id();

    void addAudioSink(AudioTrackSink sink);

    void removeAudioSink(AudioTrackSink sink);
}
