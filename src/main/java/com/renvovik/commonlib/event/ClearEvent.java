/*
 * Has no fields, so only its class carries any meaning.
 */
package com.renvovik.commonlib.event;

public class ClearEvent {
}
