package com.ixnolin.heji.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, pushed by BaseActivityNew.onCreate and removed in onDestroy;
 * the last one is on top.
 */
public final class ActivityManagers {

    public static final ActivityManagers INSTANCE = new ActivityManagers();

    public final List<Activity> activities = new ArrayList<>();

    private ActivityManagers() {
    }

    public static ActivityManagers getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The activity below the top one, or null. */
    public synchronized Activity getPreviousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized boolean isTopActivity(Class<?> cls) {
        Activity top = getTopActivity();
        return top != null && top.getClass() == cls;
    }

    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity that is not of the given class. */
    public synchronized void finishOtherActivities(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                finishActivity(activity);
            }
        }
    }
}
