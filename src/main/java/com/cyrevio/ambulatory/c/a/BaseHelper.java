/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrevio.ambulatory.c.a;

public class BaseHelper {
}
