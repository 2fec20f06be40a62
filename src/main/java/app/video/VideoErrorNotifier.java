/*
 * Runnable that goes through every listener in the player's OooO0Oo collection and calls onError
 * on each one, passing that same player as the source.
 */
package app.video;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayer;

public final class VideoErrorNotifier implements Runnable {

    public final VerizonVideoPlayer player;

    public VideoErrorNotifier(VerizonVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        VerizonVideoPlayer player = this.player;
        for (VideoPlayer.VideoPlayerListener listener : player.OooO0Oo) {
            listener.onError(player);
        }
    }
}
