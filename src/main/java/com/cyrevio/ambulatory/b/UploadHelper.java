/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrevio.ambulatory.b;

public class UploadHelper {
}
