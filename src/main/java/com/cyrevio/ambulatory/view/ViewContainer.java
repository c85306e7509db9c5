/*
 * Empty class with no members.
 */
package com.cyrevio.ambulatory.view;

public class ViewContainer {
}
