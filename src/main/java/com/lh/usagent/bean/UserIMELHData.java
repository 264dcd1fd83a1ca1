/*
 * Copies the action, device, position, flags, timing, pressure and size of one MotionEvent into
 * public fields.
 */
package com.lh.usagent.bean;

import android.view.MotionEvent;

public class UserIMELHData {

    public int action;
    public int deviceId;
    public float X;
    public float Y;
    /**
     * getFlags returns an int, which widens to float on assignment to this field.
     */
    public float flags;
    public long time;
    public float pressure;
    public float size;

    public UserIMELHData(MotionEvent motionEvent) {
        action = motionEvent.getAction();
        deviceId = motionEvent.getDeviceId();
        X = motionEvent.getX();
        Y = motionEvent.getY();
        flags = motionEvent.getFlags();
        time = motionEvent.getEventTime();
        pressure = motionEvent.getPressure();
        size = motionEvent.getSize();
    }

}
