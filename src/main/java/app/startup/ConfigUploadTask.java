/*
 * Builds a server-config request body from app version, device id, channel, device info and time,
 * and sends it through ApiClient. The mapped result goes to SettingsRepository.ConfigSubscriber.
 * Work is subscribed on the IO scheduler and observed on the Android main thread, so run returns
 * before any response arrives.
 */
package app.startup;

import app.booster.feature.main.startup.api.ApiClient;
import app.booster.feature.main.startup.api.result.mapper.ConfigMapper;
import app.booster.feature.main.startup.data.SettingsRepository;
import app.platform.system.info.DeviceInfoProvider;
import app.platform.util.device.DeviceUtils;
import app.platform.util.text.convert.StringConverter;

import android.content.Context;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.repository.beans.BodyServerConfig;
import com.common.core.utils.CoreUtils;
import com.common.statistics.utils.AppConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public final class ConfigUploadTask implements Runnable {


    @Override
    public void run() {
        final SettingsRepository repository = SettingsRepository.getInstance();
        final Context context = App.getContext();

        // Sits outside the try, so a null repository ends run with a NullPointerException before
        // any request is built and before configRequestTime is stamped.
        Objects.requireNonNull(repository);
        try {
            int type = 2;
            int versionCode = DeviceUtils.getVersionCode(App.getContext());
            String vaid = DeviceUtils.getVaid(App.getContext());
            String channel = DeviceUtils.getChannel(App.getContext());

            long time = AppConfig.getTime();

            String devinfo = StringConverter.convert(DeviceInfoProvider.getInstance().getDeviceInfo());

            long softId = 503;

            // The first argument is produced by CoreUtils.decode from a fixed string at call time.
            // Any exception while building or subscribing is printed and swallowed.
            ApiClient.service.getServerConfig(CoreUtils.decode("916938DC0A64E1F4B5DC8F360E2BDDB5DF3CAB6DC2819EDD7CB212E61F5EC38C85B74D199926A0A5FD5CCF9BC6FB6117"),
                    new BodyServerConfig(softId, type, channel, versionCode, vaid, devinfo, time))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ConfigMapper.INSTANCE).subscribe(new SettingsRepository.ConfigSubscriber(repository, context));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Stamped when run finishes, whether or not building the request threw, and before any
        // response has arrived.
        App.configRequestTime = System.currentTimeMillis();

    }
}
