/*
 * Sets a stored volume on a video player controller, then publishes a volumeChange event. The
 * event carries that player volume together with the current device volume, and it is sent to the
 * target of the controller's session.
 */
package app.ad.video;

import app.common.util.checks.DeviceInfo;
import app.measurement.sdk.library.core.events.media.VideoPlayerController;
import app.measurement.sdk.library.core.publish.DeviceVolumeProvider;
import app.measurement.sdk.library.core.publish.VideoEventDispatcher;
import app.measurement.sdk.library.core.json.VideoJsonBridge;

import com.smaato.sdk.core.util.fi.Consumer;

import org.json.JSONObject;

public final class VideoVolumeNotifier implements Consumer<VideoPlayerController> {

    public final float volume;

    public VideoVolumeNotifier(float volume) {
        this.volume = volume;
    }

    @Override
    public void accept(VideoPlayerController videoPlayerController) {
        // The player volume is set before the session check and before the event is built.
        videoPlayerController.applyVolume(volume);
        // The session is checked through DeviceInfo before it is read for the event target below.
        DeviceInfo.checkSession(videoPlayerController.session);
        JSONObject payload = new JSONObject();
        VideoJsonBridge.put(payload, "videoPlayerVolume", volume);
        // Device volume is read from the shared provider at the moment of the change. For example,
        // a player volume of 0.5 with a device volume of 0.8 yields both values in the payload.
        VideoJsonBridge.put(payload, "deviceVolume", DeviceVolumeProvider.getInstance().volume);
        // Published under the event name volumeChange to the target taken from the session's info.
        VideoEventDispatcher.instance.publish(videoPlayerController.session.sessionInfo.getTarget(), "volumeChange", payload);
    }
}
