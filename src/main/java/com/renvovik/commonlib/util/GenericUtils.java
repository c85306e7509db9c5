package com.renvovik.commonlib.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtils {

    /**
     * Creates an instance of the owner's superclass type argument at index, with its no-arg
     * constructor. Null when the superclass is raw, the argument is not a class, or the class
     * cannot be instantiated.
     */
    public static Object getGenericInstance(Object owner, int index) {
        Type superType = owner.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= arguments.length || !(arguments[index] instanceof Class)) {
            return null;
        }
        try {
            return ((Class<?>) arguments[index]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
