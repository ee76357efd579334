/*
 * The state is a list of weak activity references, whose last entry is the most recently created,
 * started or resumed activity, plus a count of started activities. Both are changed only under the
 * class lock, by the lifecycle callbacks that register installs. Until register runs,
 * getTopActivity falls back to reflection on the framework's records on every call.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the application's activities in start order, so code without an Activity can reach the
 * one on top and tell whether the app is in the foreground. Tracking starts with
 * {@link #register(Application)}; activities created before it are found through the framework's
 * own activity records.
 */
public final class ActivityUtils {
    /**
     * Weak references let activities be collected even if onActivityDestroyed was missed; cleared
     * entries are pruned by remove and skipped by the readers.
     */
    private static final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    private static int startedCount;
    private static Application registeredFor;

    private ActivityUtils() {
    }

    public static synchronized void register(Application application) {
        // Passing the same application twice does nothing, so the callbacks are not registered
        // again; a different application resets the list and the count.
        if (registeredFor == application) {
            return;
        }
        registeredFor = application;
        activities.clear();
        startedCount = 0;
        Activity existing = topActivityFromFramework();
        if (existing != null) {
            activities.add(new WeakReference<>(existing));
            if (!existing.isFinishing()) {
                // A seeded activity counts as one started activity; any others that were already
                // started are not counted.
                startedCount = 1;
            }
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Created, started and resumed all move the activity to the end, so the list order
                // follows the latest of these events.
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (ActivityUtils.class) {
                    startedCount++;
                }
                moveToTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (ActivityUtils.class) {
                    // The count is floored at zero because stops can arrive for activities started
                    // before register. With two activities started and one seeded, two stops bring
                    // the count from 1 to 0, not to -1.
                    if (startedCount > 0) {
                        startedCount--;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    private static synchronized void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list at most once.
        remove(activity);
        activities.addLast(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        // Also drops every entry whose activity was already collected.
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    /** The most recently started activity that is not finishing, or null when there is none. */
    public static synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        // After register, an empty list means null; reflection is used only while nothing is
        // registered.
        return registeredFor == null ? topActivityFromFramework() : null;
    }

    /** Every live activity, oldest first. */
    public static synchronized List<Activity> getActivityList() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // The order follows the latest create, start or resume, so "oldest" means least
            // recently brought forward. Unlike getTopActivity, this includes finishing activities,
            // and each call returns a new copy.
            if (activity != null && !activity.isDestroyed()) {
                list.add(activity);
            }
        }
        return list;
    }

    /** True while at least one of the app's activities is started (visible). */
    public static synchronized boolean isAppForeground() {
        return startedCount > 0;
    }

    /**
     * Reads ActivityThread's activity records: the one that is not paused, else any.
     */
    private static Activity topActivityFromFramework() {
        try {
            // Reads the hidden mActivities map by reflection; a missing class, method or field, or
            // a refused access, ends in the catch and returns null.
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return null;
            }
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return null;
            }
            Activity fallback = null;
            for (Object record : records.values()) {
                Class<?> recordClass = record.getClass();
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record that is not paused wins. Paused records are kept as a fallback,
                // so when none is running the last paused one seen is returned.
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                fallback = activity;
            }
            return fallback;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
