package com.veltevik.net.api;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of the ApiClient calls: each result goes to onSuccess. onError may be overridden
 * (callers call super.onError).
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
