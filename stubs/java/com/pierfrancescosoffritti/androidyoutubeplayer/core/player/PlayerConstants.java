// Stand-in for an internal class of android-youtube-player that the merged handler code names; not part of the app.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public final class PlayerConstants {

    public enum PlaybackQuality {
    }

    public enum PlaybackRate {
    }

    public enum PlayerError {
    }

    public enum PlayerState {
    }
}
