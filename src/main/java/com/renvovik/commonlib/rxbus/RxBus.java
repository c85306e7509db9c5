package com.renvovik.commonlib.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件码总线：subscribers register for an event code and receive every post of that code through
 * their {@code public void onRxEvent(BusEvent, BusMessage)} method, on the main thread.
 * getInstance() and getDefault() are the same bus.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final Map<Integer, List<Object>> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    public static RxBus getDefault() {
        return instance;
    }

    /**
     * Registering the same subscriber twice for one code still delivers once.
     */
    public void register(int code, Object subscriber) {
        List<Object> list;
        synchronized (subscribers) {
            list = subscribers.get(code);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                subscribers.put(code, list);
            }
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public void unregister(int code, Object subscriber) {
        List<Object> list = subscribers.get(code);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    /**
     * Posted from the main thread the subscribers run at once; from any other thread they run
     * when the main thread gets to them.
     */
    public void post(final int code, final BusMessage message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(code, message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(code, message);
                }
            });
        }
    }

    private void deliver(int code, BusMessage message) {
        List<Object> list = subscribers.get(code);
        if (list == null) {
            return;
        }
        for (Object subscriber : list) {
            try {
                Method method = subscriber.getClass().getMethod("onRxEvent", BusEvent.class,
                        BusMessage.class);
                // The subscriber's class itself need not be public.
                method.setAccessible(true);
                method.invoke(subscriber, new BusEvent(code), message);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(subscriber.getClass().getName()
                        + " needs a public onRxEvent(BusEvent, BusMessage)", e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
