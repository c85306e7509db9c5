/*
 * Generic view contract in which V is the type of data handed to the view through showData.
 */
package com.cyrevio.ambulatory.c.a;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * V层接口
 */
public interface BaseView<V> {
    void attachContext(Context context);

    Context getContext();

    void showData(V data);

    void detach();

    void addDisposable(Disposable disposable);

}
