// Stand-in for an internal class of android-youtube-player that the merged handler code names; not part of the app.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public class YouTubePlayerBridge {

    public static void c(YouTubePlayerBridge bridge, String value) {
    }

    public static void d(YouTubePlayerBridge bridge, PlayerConstants.PlaybackQuality quality) {
    }

    public static void e(YouTubePlayerBridge bridge, PlayerConstants.PlayerError error) {
    }

    public static void i(YouTubePlayerBridge bridge, PlayerConstants.PlayerState state) {
    }

    public static void j(YouTubePlayerBridge bridge, PlayerConstants.PlaybackRate rate) {
    }
}
