// Stand-in for a WebRTC plugin's local media track (served only as an .aar).
package com.cloudwebrtc.webrtc;

public class LocalTrack {
    private final String id;

    public LocalTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
