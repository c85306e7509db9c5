package com.renvovik.commonlib.base.rx;

/**
 * RxBus under another name: getInstance(), post and toObservable are RxBus's, so events cross
 * freely between the names.
 */
public class RxEventBus extends RxBus {
}
