package com.evtevia.shopassistant.api;

import com.evtevia.shopassistant.InitApp;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for backend calls: the answer goes to onSuccess, and an error is shown to the user.
 */
public abstract class SimpleNetObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        Toasty.error(InitApp.appContext, String.valueOf(e.getMessage())).show();
    }

    @Override
    public void onComplete() {
    }
}
