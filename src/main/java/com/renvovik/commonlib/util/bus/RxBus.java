package com.renvovik.commonlib.util.bus;

/**
 * The app's typed event bus under another name: getInstance(), post and observe are EventBus's, on
 * the one base.rx.RxBus subject.
 */
public class RxBus extends EventBus {
}
