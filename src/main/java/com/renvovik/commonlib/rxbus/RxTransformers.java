/*
 * Supplies an RxJava 1 Transformer that subscribes upstream on the io scheduler and delivers
 * results on the Android main thread, applied through compose(RxTransformers.applySchedulers()).
 */
package com.renvovik.commonlib.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformers {

    /**
     * 自定义变换器(Transformer)，包含线程切换(异步)
     * @param <T>
     * @return
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> subscribeOnIoObserveOnMain(observable);
    }

    private static Observable subscribeOnIoObserveOnMain(Observable observable){
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
