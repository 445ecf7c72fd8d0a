/*
 * Small null-tolerant helpers for collections and arrays. null counts as empty. arrayToList copies
 * the items into a new modifiable ArrayList. isSame compares list references, not contents.
 */
package com.ixnolin.heji.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 数组转成可修改的列表
     */
    @SafeVarargs
    public static <T> List<T> arrayToList(T... items) {
        List<T> list = new ArrayList<>();
        // A null varargs array gives an empty list instead of an exception.
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /**
     * 是否同一个列表对象
     */
    public static boolean isSame(List<?> list, List<?> other) {
        return list == other;
    }
}
