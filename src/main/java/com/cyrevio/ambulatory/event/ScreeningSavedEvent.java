package com.cyrevio.ambulatory.event;

/**
 * 筛查结果已保存. Has no fields, so the type alone is the signal.
 */
public class ScreeningSavedEvent {
}
