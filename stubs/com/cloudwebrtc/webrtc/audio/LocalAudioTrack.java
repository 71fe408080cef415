// Stand-in for a WebRTC plugin's local audio track (served only as an .aar). The audio engine that feeds
// it does not run here: whoever plays that part calls onData.
package com.cloudwebrtc.webrtc.audio;

import com.cloudwebrtc.webrtc.LocalTrack;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.AudioTrackSink;

public class LocalAudioTrack extends LocalTrack {
    private final CopyOnWriteArrayList<AudioTrackSink> sinks = new CopyOnWriteArrayList<>();

    public LocalAudioTrack(String id) {
        super(id);
    }

    public void addSink(AudioTrackSink sink) {
        sinks.addIfAbsent(sink);
    }

    public void removeSink(AudioTrackSink sink) {
        sinks.remove(sink);
    }

    public void onData(ByteBuffer audio, int sampleRate, int channels) {
        for (AudioTrackSink sink : sinks) {
            sink.onData(audio.duplicate(), sampleRate, channels);
        }
    }
}
