/*
 * Observer of an Rx stream of config data: each item is cast to a List in onNext, and a stream
 * error has its stack trace printed.
 */
package app.startup;

import com.quarevan.hit.volm.dy.App;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ConfigObserver implements Observer {
    public ConfigObserver(App.AppStateListener listener){

    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object obj) {
        // An item that is not a List throws ClassCastException here.
        List data = (List) obj;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
