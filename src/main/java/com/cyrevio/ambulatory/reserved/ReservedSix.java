/*
 * Declares an empty class with no fields, methods, or explicit supertype.
 */
package com.cyrevio.ambulatory.reserved;

public class ReservedSix {
}
