package com.renvovik.commonlib.util;

/**
 * Screen size under the name some screens use; getScreenWidth is DensityUtils'.
 */
public class ScreenUtils extends DensityUtils {
}
