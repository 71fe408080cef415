// Stand-in for WebRTC's audio track sink interface (served only inside an Android .aar).
package org.webrtc;

import java.nio.ByteBuffer;

public interface AudioTrackSink {
    void onData(ByteBuffer audio, int sampleRate, int channels);
}
