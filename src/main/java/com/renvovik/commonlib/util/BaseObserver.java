package com.renvovik.commonlib.util;

import com.veltevik.net.api.ResultObserver;

/**
 * The network layer's ResultObserver under the name the exam screens use: each result goes to
 * onSuccess, and onError may be overridden (callers call super.onError).
 */
public abstract class BaseObserver<T> extends ResultObserver<T> {
}
