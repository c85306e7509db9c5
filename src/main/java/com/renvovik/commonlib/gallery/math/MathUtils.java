package com.renvovik.commonlib.gallery.math;

public class MathUtils {

    // 返回满足 (1 << i) >= value 的最小指数 i，最大为 31
    public static int ceilLog2(float value) {
        // e.g. 5 gives 3 (8 >= 5); any value up to 1 gives 0; values above 2^30 stop at the cap of
        // 31.
        int i;
        for (i = 0; i < 31 && !(1 << i >= value); i++) {
        }
        return i;
    }

    // 将 value 限制在 [min,max] 区间内
    public static float clampFloat(float value, float min, float max) {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        // 将 value 限制在 [min,max] 区间内
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    public static long clampLong(long value, long min, long max) {
        // 将 value 限制在 [min,max] 区间内
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    // 返回满足 (1 << i) <= value 的最大指数 i（value 小于 1 时为 -1）
    public static int floorLog2(float value) {
        // e.g. 5 gives 2 and 8 gives 3. The result never exceeds 30.
        int i;
        for (i = 0; i < 31 && !(1 << i > value); i++) {
        }
        return i - 1;
    }
}
