package com.cyrevio.ambulatory.event;

/**
 * 检查列表刷新: the check list reloads on it. Has no fields, so the type alone is the signal.
 */
public class CheckListRefreshEvent {
}
