/*
 * Empty interface with no methods, used only as a type.
 */
package com.renvovik.commonlib.base.contract;

public interface Marker {

}
