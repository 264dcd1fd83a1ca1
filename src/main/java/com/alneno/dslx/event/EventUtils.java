package com.alneno.dslx.event;

import f8.c_2;

public class EventUtils {

    /**
     * 不带值事件
     */
    public static void postEvent(String msg) {
        // A valueless event carries 0, the same as passing null.
        postEvent(msg, 0);
    }

    /**
     * 带值事件
     */
    public static void postEvent(String msg, int value) {
        // The int is boxed to Integer, so receivers read it as an Integer value.
        c_2.c().l(new EventFilterBean(msg, value));
    }

    /**
     * 带对象事件
     */
    public static void postEvent(String msg, Object object) {
        c_2.c().l(new EventFilterBean(msg, object));
    }

}
