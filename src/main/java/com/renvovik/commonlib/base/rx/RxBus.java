/*
 * Event bus on RxJava 1: post pushes any object into one PublishSubject, and toObservable yields
 * only the posted objects that are instances of the given class, cast to it. Subscribers get just
 * the events posted after they subscribe.
 */
package com.renvovik.commonlib.base.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * description: Rxjava 1.0 事件总线
 */
public class RxBus {
    private final Subject bus;
    private static RxBus instance;

    public RxBus() {
        // Wrapping in SerializedSubject lets post be called from several threads.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    // 得到唯一实例
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    // 发送消息
    public void post(Object obj) {
        bus.onNext(obj);
    }

    // 只关注某一类事件
    public <T> Observable<T> toObservable(final Class<T> tClass) {
        return bus.filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                return tClass.isInstance(o);
            }
        }).cast(tClass);
    }
}
