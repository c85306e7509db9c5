package com.renvovik.commonlib.paint.util;

import android.graphics.Color;

/**
 * 画笔样式：the pen colours (real colour values) and widths (dp) the paint screens offer. The
 * drawing screen names them Colors/Sizes, the signature screen Style/Size; COLOR_1..COLOR_4 are
 * RED, GREEN, BLUE, BLACK in the order of the colour buttons.
 */
public class PenStyle {

    public static class Colors {
        public static final int RED = Color.RED;
        public static final int GREEN = Color.GREEN;
        public static final int BLUE = Color.BLUE;
        public static final int BLACK = Color.BLACK;
    }

    public static class Sizes {
        public static final int PEN_ONE = 2;
        public static final int PEN_TWO = 4;
        public static final int PEN_THREE = 8;
    }

    public static class Style {
        public static final int COLOR_1 = Colors.RED;
        public static final int COLOR_2 = Colors.GREEN;
        public static final int COLOR_3 = Colors.BLUE;
        public static final int COLOR_4 = Colors.BLACK;
    }

    public static class Size {
        public static final int DEFAULT = Sizes.PEN_TWO;
    }
}
