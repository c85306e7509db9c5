/*
 * Generic holder filled by bind with a data item, an extra value and a caller-owned
 * CompositeDisposable; bind leaves the public activity field untouched.
 */
package com.renvovik.commonlib.base.contract;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ViewModelHolder<T, E> {
    public T data;
    public E extra;
    public Activity activity;
    // 订阅
    public CompositeDisposable disposables = null;

    public void bind(T data, E extra, CompositeDisposable disposables) {
        this.data = data;
        this.extra = extra;
        this.disposables = disposables;
    }
}
