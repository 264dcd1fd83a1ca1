/*
 * Snapshot of a display's HDR capabilities: luminance targets, supported HDR types, the
 * describeContents result and the string form, all read once in the constructor.
 */
package com.lh.usagent.bean;

import android.view.Display;

public class UserIHCLHData{
    public float getDesiredMaxLuminance;
    public float getDesiredMinLuminance;
    public int[] getSupportedHdrTypes;
    public float getDesiredMaxAverageLuminance;
    public String toString;
    public int describeContents;

    public UserIHCLHData(Display.HdrCapabilities hdrCapabilities) {
        getDesiredMaxLuminance = hdrCapabilities.getDesiredMaxLuminance();
        getDesiredMinLuminance = hdrCapabilities.getDesiredMinLuminance();
        getSupportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
        getDesiredMaxAverageLuminance = hdrCapabilities.getDesiredMaxAverageLuminance();
        describeContents = hdrCapabilities.describeContents();
        toString = hdrCapabilities.toString();
    }


}
