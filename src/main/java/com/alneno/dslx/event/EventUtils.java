/*
 * Posts EventFilterBean events on the default EventBus; the no-value form posts the int 0, boxed
 * to an Integer, the same value a null object becomes.
 */
package com.alneno.dslx.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    /**
     * 不带值事件
     */
    public static void postEvent(String msg) {
        postEvent(msg, 0);
    }

    /**
     * 带值事件
     */
    public static void postEvent(String msg, int value) {
        EventBus.getDefault().post(new EventFilterBean(msg, value));
    }

    /**
     * 带对象事件
     */
    public static void postEvent(String msg, Object object) {
        EventBus.getDefault().post(new EventFilterBean(msg, object));
    }

}
