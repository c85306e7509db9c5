package com.renvovik.commonlib.paint.util;

import com.google.gson.Gson;

/**
 * Deep copy of a plain model object through its JSON form: the values of source in a new object
 * of target's class (null when source is null).
 */
public class PaintCodec {
    private static final Gson GSON = new Gson();

    public static Object decode(Object source, Object target) {
        return GSON.fromJson(GSON.toJson(source), target.getClass());
    }
}
