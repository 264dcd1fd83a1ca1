/*
 * Event payload posted on EventBus: a type string, an optional tag and a value that is never null,
 * because a null value is stored as the Integer 0.
 */
package com.alneno.dslx.event;

public class EventFilterBean {


    public String type;//事件类型
    public String tag;
    public Object value; //对象值

    public EventFilterBean(String type, Object value) {
        this.type = type;
        this.value = value == null ? 0 : value;
    }

    @Override
    public String toString() {
        return type;
    }

    public EventFilterBean(String type, String tag, Object value) {
        this.type = type;
        this.tag = tag;
        this.value = value == null ? 0 : value;
    }
}
