/*
 * Stand-in for Tencent MTA's StatService (page statistics), which no registry serves. It keeps the
 * pages that are open and the count of visits per page instead of sending them anywhere.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class StatService {

    public static final Set<String> RESUMED = new LinkedHashSet<>();
    public static final Map<String, Integer> VISITS = new HashMap<>();

    public static synchronized void onResume(Context context) {
        String page = context.getClass().getName();
        RESUMED.add(page);
        Integer count = VISITS.get(page);
        VISITS.put(page, count == null ? 1 : count + 1);
    }

    public static synchronized void onPause(Context context) {
        RESUMED.remove(context.getClass().getName());
    }
}
