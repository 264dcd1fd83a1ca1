/*
 * Holds build and hardware strings, supported ABIs, a CPU info map and camera ids as one payload
 * for the wrapper's data field. All fields are public and filled by callers.
 */
package com.lh.usagent.bean;

import java.util.HashMap;

public class DeviceLHData implements BDLHBean {

    public String SERIAL;
    public String DEVICE;
    public String PRODUCT;
    public String BRAND;
    public String MODEL;
    public String HARDWARE;
    public String SKU;
    public String ODM_SKU;
    public String SOC_MANUFACTURER;
    public String SOC_MODEL;
    public String MANUFACTURER;
    public String BOARD;
    public String BOOTLOADER;
    public String FINGERPRINT;
    public String CPU_ABI;
    public String CPU_ABI2;
    public String[] SUPPORTED_ABIS;
    public HashMap<String, String> cpuInfoFile;
    public String getRadioVersion;
    /**
     * Starts as an empty array, not null, so readers can iterate it even when no camera ids were
     * assigned.
     */
    public String[] cameraIds =new String[0];

    public DeviceLHData() {

    }

}
