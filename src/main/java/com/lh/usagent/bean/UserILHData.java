/*
 * Aggregates a large device and user snapshot into one payload implementing the marker interface,
 * so it can sit in the wrapper's data field. Telephony, build, battery, storage, display, audio,
 * locale and settings values are public fields filled by callers. Structured pieces such as
 * display metrics, storage stats, motion events, display mode and audio devices use the snapshot
 * types from this package rather than platform objects, with the memory info as the one platform
 * type kept directly.
 */
package com.lh.usagent.bean;

import android.app.ActivityManager;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserILHData implements BDLHBean {

    public String  getNetworkCountryIso;
    public String  getNetworkOperator;
    public int  getSimState;
    public String  getSimCarrierIdName;
    public String getSimCountryIso;
    public String getSimOperator;
    public String  getSimOperatorName;
    public String  getNetworkOperatorName;
    /**
     * Stored as a String here, unlike the int os_version in the base record.
     */
    public String os_version;
    public int getWidth;
    public int getHeight;

     public long uptimeMillis;
     /**
      * Settings values are split by type, Integer or String, into separate secure and global maps,
      * so each value keeps its own type.
      */
     public HashMap<String, Integer> settingSecureHashMapInt;
     public HashMap<String, String> settingSecureHashMapString;
     public HashMap<String, Integer> settingGlobalHashMapInt;
     public HashMap<String, String> settingGlobalHashMapString;
     public long maxMemory;
     public long elapsedRealtimeNanos;
     public long elapsedRealtime;
     /**
      * Keeps the platform MemoryInfo object itself rather than a copy bean like the display and
      * storage fields.
      */
     public ActivityManager.MemoryInfo getMemoryInfo;
     public UserIDeviceMLHData getMetrics;
     public UserIDeviceMLHData getDisplayMetrics;
     public UserISFsLHData dataStatFs;
     /**
      * Battery properties come in int and long pairs, one field per getter form; the total value
      * exists only as a long.
      */
     public int BATTERY_PROPERTY_CAPACITY;
     public long BATTERY_PROPERTY_CAPACITY_LONG;
     public int BATTERY_PROPERTY_CHARGE_COUNTER;
     public long BATTERY_PROPERTY_CHARGE_COUNTER_LONG;
     public int BATTERY_PROPERTY_CURRENT_AVERAGE;
     public long BATTERY_PROPERTY_CURRENT_AVERAGE_LONG;
     public int BATTERY_PROPERTY_CURRENT_NOW;
     public long BATTERY_PROPERTY_CURRENT_NOW_LONG;
     public int BATTERY_PROPERTY_ENERGY_COUNTER;
     public long BATTERY_PROPERTY_ENERGY_COUNTER_LONG;
     public long BATTERY_PROPERTY_TOTAL_LONG;
     /**
      * Each storage field is a separate StatFs snapshot, one per measured path.
      */
     public UserISFsLHData storageStatFs;
     public UserISFsLHData storageEmulatedStatFs;
     public String country;
     public String VERSION$INCREMENTAL;
     public String VERSION$RELEASE;
     public String VERSION$CODENAME;
     public String VERSION$SDK;
     public int VERSION$SDK_INT;
     public String VERSION$RELEASE_OR_CODENAME;
     public String VERSION$RELEASE_OR_PREVIEW_DISPLAY;
     public String VERSION$SECURITY_PATCH;
     public String language;
     public String getUserAgentString;
     public long TIME;
     /**
      * Each entry is a copy of one touch event; the list is null until a caller assigns it.
      */
     public ArrayList<UserIMELHData> motionEvents;
     public String GAID;
     public UserICLHData getConfiguration;
     /**
      * Both sizes use the point bean, holding x and y as ints.
      */
     public UserIPointLHData getRealSize;
     public UserIPointLHData getSize;
     public Rect windowMetrics_getBounds;
     public int WindowInsets$Type_captionBar;
     public int WindowInsets$Type_displayCutout;
     public int WindowInsets$Type_ime;
     public int WindowInsets$Type_mandatorySystemGestures;
     public int WindowInsets$Type_navigationBars;
     public int WindowInsets$Type_statusBars;
     public int WindowInsets$Type_systemBars;
     public int WindowInsets$Type_systemGestures;
     public int WindowInsets$Type_systemOverlays;
     public int WindowInsets$Type_tappableElement;
     public String offloadVariableRateSupported;
     public UserIDCLhData getDisplayCutout;
     public String PROPERTY_OUTPUT_SAMPLE_RATE;
     /**
      * Output and input audio devices, each entry one audio device snapshot.
      */
     public List<UserAutoDILHData> GET_DEVICES_OUTPUTS;
     public List<UserAutoDILHData> GET_DEVICES_INPUTS;
     public boolean isLimitAdTrackingEnabled;
     public String http_agent;
     public UserIMLHData getMode;
     public float getRefreshRate;
     public UserIHCLHData getHdrCapabilities;
     public String TAGS;
     public String TYPE;
     public String TimeZone;
     public String DISPLAY;
     public String ID;
     public String HOST;
     public String USER;
     public HashMap<String, Boolean> hasSystemFeature;

    /**
     * Only the four settings maps are allocated, so callers can put into them directly; other
     * collections such as motionEvents, hasSystemFeature and the audio device lists stay null
     * until assigned.
     */
    public UserILHData() {
        this.settingSecureHashMapInt = new HashMap<>();
        this.settingSecureHashMapString = new HashMap<>();
        this.settingGlobalHashMapInt = new HashMap<>();
        this.settingGlobalHashMapString = new HashMap<>();
    }


}
