/*
 * Unwraps BaseResult responses in RxJava 2 chains: the transformer maps each result to its data
 * when status is "000" and to an error otherwise, subscribing on the io scheduler and delivering
 * on the main thread.
 */
package com.veltevik.net.api;

import android.util.Log;

import com.veltevik.net.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 辅助类
 */
public class RxResultHelper {
    private static final String TAG = "RxResultHelper";

    /**
     * 对结果进行预处理：status为"000"时发出data，否则以status作为错误信息发出error
     * <p>
     * 在io线程订阅，在主线程观察
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> resultTransformer() {

        return new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                return upstream
                        .flatMap(new Function<BaseResult<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(
                                    BaseResult<T> baseResult) throws Exception {
                                Log.d(TAG, "call_button() called with: baseResult = ["
                                        + baseResult + "]");
                                // A null status makes equals throw here, and RxJava passes an
                                // exception from the flatMap function downstream as onError.
                                if (baseResult.getStatus().equals("000")) {
                                    return toObservable(baseResult.getData());
                                } else {
                                    // The error message is the status text itself, e.g. status
                                    // "401" gives a RuntimeException with message "401".
                                    return Observable.error(new RuntimeException(String.valueOf(baseResult.getStatus())));
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits one item then completes; an exception thrown by a downstream onNext is caught and sent
     * as onError. In RxJava 2 a null data item becomes a NullPointerException error instead.
     */
    private static <T> void emitResult(T data, ObservableEmitter<T> emitter) throws Exception {
        try {
            emitter.onNext(data);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static <T> Observable<T> toObservable(T data) {

        // 创建Observable对象
        return Observable.create(emitter -> emitResult(data, emitter));
    }
}
