/*
 * Reads values from an object through its public no-argument getter methods and uses them to
 * compare an object or a String map with another object or map. getPropertyValue is the single
 * reader. isSameData picks isSameMap when the expected side is a Map and isSameFields otherwise,
 * and both stop at the first mismatch. Values are compared as strings, with a null getter result
 * treated as an empty string.
 */
package com.renvovik.commonlib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

public class ReflectUtils {

    /**
     * 取得对象的某个属性值
     *
     * @param object
     * @param property
     * @return
     */
    public static Object getPropertyValue(Object object, String property) {
        if (object == null) {
            return null;
        }

        try {
            Method methods[] = object.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (!methods[i].getName().startsWith("get")) {
                    continue;
                }
                try {
                    // Every public method whose name starts with "get", getClass included, is
                    // invoked before its name is checked, so each getter runs on every lookup.
                    // Getters that need arguments throw and are skipped.
                    Object obj = methods[i].invoke(object);
                    // A null result is skipped as if the getter did not match, so a property whose
                    // getter returns null ends in null unless a later method also matches.
                    if (obj == null)
                        continue;

                    // Names match case-insensitively, either in full or without the get prefix, so
                    // "userName" finds getUserName, and the property "sid" is also satisfied by
                    // getId. The first match in getMethods order wins.
                    if (methods[i].getName().toUpperCase().equals(property.toUpperCase())
                            || methods[i].getName().substring(3).toUpperCase().equals(property.toUpperCase())
                            || (property.toUpperCase().equals("SID")
                            && (methods[i].getName().toUpperCase().equals("ID")
                            || methods[i].getName().substring(3).toUpperCase().equals("ID")))) {
                        return obj;
                    }

                } catch (Exception e) {
                    continue;
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * 比较对象的字段与Map中属性是否相同
     * 对于字段中不包含在map中的属性请先从map中删除后再使用
     *
     * @param object
     * @param data
     * @return
     */
    public static boolean isSameData(Object object, Object data) {
        // A null on either side is never the same.
        if (object == null || data == null) {
            return false;
        }
        boolean result = false;

        // If the expected map has no keys, or the class declares no instance fields, the starting
        // value true is returned unchanged.
        if (object instanceof Map) {
            result = isSameMap(object, data, true);
        } else {
            result = isSameFields(object, data, true);
        }
        return result;
    }

    /**
     * 检查map中的名称和值是否与对象的字段相同
     *
     * @param object
     * @param data
     * @param flag   默认值
     * @return
     */
    private static boolean isSameMap(Object object, Object data, boolean flag) {
        // object must be a Map<String, String>.
        Map<String, String> expectedMap = (Map<String, String>) object;

        Iterator<String> it = expectedMap.keySet().iterator();
        String key = "";
        while (it.hasNext()) {
            key = it.next();
            if (data instanceof Map) {
                Map<String, String> dataMap = (Map<String, String>) data;
                // A key absent from dataMap counts as a mismatch; extra keys in dataMap are never
                // checked.
                if (dataMap.get(key) == null || !dataMap.get(key).equals(expectedMap.get(key))) {
                    flag = false;
                    break;
                }
            } else {

                // For a plain object the key names a getter. A missing getter or a null value
                // becomes "", which never equals a null expected value.
                String dataValue = getPropertyValue(data, key) == null ? "" : getPropertyValue(data, key).toString();
                if (!dataValue.equals(expectedMap.get(key))) {
                    flag = false;
                    break;
                }
            }

        }
        return flag;
    }

    /**
     * 比较字段名称和值是否相同
     *
     * @param object
     * @param data
     * @param flag
     * @return
     */
    private static boolean isSameFields(Object object, Object data, boolean flag) {
        // Only fields declared on object's own class, not superclasses, and no static ones such
        // as serialVersionUID; values are read through getters, so a field without one reads as "".
        Field[] fields = object.getClass().getDeclaredFields();
        String fieldName = "";
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            fieldName = field.getName();
            if (data instanceof Map) {
                Map<String, String> dataMap = (Map<String, String>) data;
                // Each non-static field name must be present in the map with the same string
                // value; map keys with no matching field are ignored.
                String objectValue = getPropertyValue(object, fieldName) == null ? "" : getPropertyValue(object, fieldName).toString();
                if (dataMap.get(fieldName) == null || !dataMap.get(fieldName).equals(objectValue)) {
                    flag = false;
                    break;
                }
            } else {
                // Both sides are read by the same field name, so data of another class can match
                // only through its own getters with those names.
                String objectValue = getPropertyValue(object, fieldName) == null ? "" : getPropertyValue(object, fieldName).toString();
                String dataValue = getPropertyValue(data, fieldName) == null ? "" : getPropertyValue(data, fieldName).toString();
                if (!objectValue.equals(dataValue)) {
                    flag = false;
                    break;
                }
            }

        }
        return flag;
    }
}
