/*
 * Populates a DiRegistry with the network layer's bindings when accepted. Each line binds a type,
 * sometimes under a name such as "network", to a factory through either registerFactory or
 * registerSingletonFactory. Code elsewhere looks these up by the same type and name. For example,
 * HttpTasksExecutionerFactory, registered here for Executioner, asks for the "network"
 * ExecutorService registered two lines later.
 */
package app.wiring.network;

import android.net.ConnectivityManager;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.network.UrlCreator;
import com.smaato.sdk.core.network.execution.ClickThroughUrlRedirectResolver;
import com.smaato.sdk.core.network.execution.Executioner;
import com.smaato.sdk.core.network.execution.HttpsOnlyPolicy;
import com.smaato.sdk.core.network.execution.NetworkActions;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.network.trackers.BeaconTrackerAdQualityViolationUtils;
import com.smaato.sdk.core.network.trackers.BeaconsExecutioner;
import com.smaato.sdk.core.util.Optional;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.concurrent.ExecutorService;

/**
 * Stateless, so one shared INSTANCE serves wherever a Consumer<DiRegistry> module is passed.
 */
public final class NetworkDiModule implements Consumer<DiRegistry> {

    public static final NetworkDiModule INSTANCE = new NetworkDiModule();

    @Override
    public void accept(DiRegistry diRegistry) {
        diRegistry.registerFactory(NetworkClient.class, NetworkClientFactory.INSTANCE);
        // Named bindings such as this UrlCreator are requested with the same name and type, as the
        // Executioner factory does for ExecutorService.
        diRegistry.registerFactory("network", UrlCreator.class, UrlCreatorFactory.INSTANCE);
        diRegistry.registerFactory("network", Executioner.class, HttpTasksExecutionerFactory.INSTANCE);
        // The Executioner built by the factory above pulls this ExecutorService by the "network"
        // name, so both places must keep that name in step.
        diRegistry.registerSingletonFactory("network", ExecutorService.class, ExecutorServiceFactory.INSTANCE);
        diRegistry.registerSingletonFactory(NetworkStateMonitor.class, NetworkStateMonitorFactory.INSTANCE);
        // Supplied as a method reference to DiNetworkLayer::OooO00o rather than as a factory
        // class.
        diRegistry.registerSingletonFactory(ConnectionStatusWatcher.class, DiNetworkLayer::OooO00o);
        diRegistry.registerFactory("network", ConnectivityManager.class, ConnectivityManagerFactory.INSTANCE);
        diRegistry.registerSingletonFactory("network", BeaconTracker.class, BeaconTrackerFactory.INSTANCE);
        diRegistry.registerSingletonFactory(BeaconTrackerAdQualityViolationUtils.class, AdQualityViolationUtilsFactory.INSTANCE);
        diRegistry.registerSingletonFactory("network", BeaconsExecutioner.class, BeaconsExecutionerFactory.INSTANCE);
        diRegistry.registerSingletonFactory(NetworkActions.class, NetworkActionsFactory.INSTANCE);
        diRegistry.registerSingletonFactory(ClickThroughUrlRedirectResolver.class, RedirectResolverFactory.INSTANCE);
        diRegistry.registerSingletonFactory(HttpsOnlyPolicy.class, HttpsOnlyPolicyFactory.INSTANCE);
        // Binds a generic Optional under the name "networkSecurityPolicy"; the name is what tells
        // this entry apart from any other Optional binding.
        diRegistry.registerSingletonFactory("networkSecurityPolicy", Optional.class, NetworkSecurityPolicyFactory.INSTANCE);
    }
}
