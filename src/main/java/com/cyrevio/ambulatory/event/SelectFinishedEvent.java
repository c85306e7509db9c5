package com.cyrevio.ambulatory.event;

/**
 * 相册选择结束. Has no fields, so the type alone is the signal.
 */
public class SelectFinishedEvent {
}
