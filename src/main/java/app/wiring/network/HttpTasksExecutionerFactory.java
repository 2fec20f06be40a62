/*
 * Builds an HttpTasksExecutioner as the Executioner on every get call. It wires in the logger, the
 * network actions, the ExecutorService bound under the name "network" and
 * ErrorMapper.NETWORK_LAYER_EXCEPTION, all taken from the DiConstructor except the mapper.
 */
package app.wiring.network;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.network.execution.ErrorMapper;
import com.smaato.sdk.core.network.execution.Executioner;
import com.smaato.sdk.core.network.execution.HttpTasksExecutioner;

import java.util.concurrent.ExecutorService;

public final class HttpTasksExecutionerFactory implements ClassFactory<Executioner> {

    public static final HttpTasksExecutionerFactory INSTANCE = new HttpTasksExecutionerFactory();

    @Override
    public Executioner get(DiConstructor diConstructor) {
        // The "network" name in the ExecutorService lookup must stay the same as the name under
        // which NetworkDiModule registers that ExecutorService, or this call asks for a different
        // binding.
        return new HttpTasksExecutioner(
                DiLogLayer.getLoggerFrom(diConstructor),
                DiNetworkLayer.getNetworkActionsFrom(diConstructor),
                diConstructor.get("network", ExecutorService.class),
                ErrorMapper.NETWORK_LAYER_EXCEPTION
        );
    }
}
