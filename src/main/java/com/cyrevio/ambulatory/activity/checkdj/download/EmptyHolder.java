/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrevio.ambulatory.activity.checkdj.download;

public class EmptyHolder {
}
