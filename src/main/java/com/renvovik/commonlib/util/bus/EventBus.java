package com.renvovik.commonlib.util.bus;

import com.renvovik.commonlib.base.rx.RxBus;

import rx.Observable;

/**
 * Two faces of the app's buses. getInstance() posts and observes typed events on the one RxJava 1
 * bus (base.rx.RxBus), so an event posted here reaches observers of RxBus, MessageBus,
 * AppEventBus and RxEventHub too. getDefault() is greenrobot's default EventBus, for
 * {@code @Subscribe} methods.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public void post(Object event) {
        RxBus.getInstance().post(event);
    }

    /**
     * Only events posted after subscribing are delivered.
     */
    public <T> Observable<T> observe(Class<T> type) {
        return RxBus.getInstance().toObservable(type);
    }
}
