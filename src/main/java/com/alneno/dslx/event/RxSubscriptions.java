package com.alneno.dslx.event;

import f5.a_2;
import f5.b_2;

public class RxSubscriptions {

    /**
     * One shared static container for the whole process, so clear and dispose affect every caller.
     */
    private static a_2 mSubscriptions = new a_2();

    public static boolean isDisposed() {
        return mSubscriptions.h();
    }

    public static void clear() {
        mSubscriptions.f();
    }

    /**
     * After dispose the container stays disposed, so later adds are not kept; use clear to reuse
     * it.
     */
    public static void dispose() {
        mSubscriptions.dispose();
    }

    public static void add(b_2 subscription) {
        // Null subscriptions are ignored in both add and remove.
        if (subscription == null) {
            return;
        }
        mSubscriptions.c(subscription);
    }

    public static void remove(b_2 subscription) {
        if (subscription == null) {
            return;
        }
        mSubscriptions.e(subscription);
    }
}
