package com.alneno.dslx.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that BaseActivity has created and not yet destroyed.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    /**
     * Stack is a Vector, so single calls on it are synchronized.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps two entries, and remove takes out only the first.
        activityStack.add(activity);
    }

    /**
     * Removes the activity and finishes it unless it is already finishing or destroyed.
     */
    public void finishActivity(Activity activity) {
        // An activity not in the stack is still finished.
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
