/*
 * Copies the readable properties of one audio device into plain public fields at construction, so
 * the snapshot can be kept without holding the platform object. Calls that need newer platform
 * levels are guarded by SDK checks, and the guarded fields stay null when skipped. On a device at
 * API 29, for example, the address is read but both encapsulation arrays remain null.
 */
package com.lh.usagent.bean;

import android.media.AudioDeviceInfo;
import android.os.Build;

public class UserAutoDILHData {

    public String getAddress;//address
    public int getType;//type
    public int getId;//id
    public int[] getChannelCounts;//channelCounts
    public int[] getChannelMasks;//channelMasks
    public int[] getChannelIndexMasks;//channelIndexMasks
    public int[] getEncodings;//encodings
    public String getProductName;//productName
    public int[] getSampleRates;//sampleRates
    public int[] getEncapsulationMetadataTypes;//encapsulationMetadataTypes
    public int[] getEncapsulationModes;//encapsulationModes

    public UserAutoDILHData(AudioDeviceInfo audioDeviceInfo) {
        int sdkInt = Build.VERSION.SDK_INT;
        // getAddress exists from API 28; on older devices the field stays null.
        if (sdkInt >= Build.VERSION_CODES.P) {
            getAddress = audioDeviceInfo.getAddress();//address
        }
        getType = audioDeviceInfo.getType();//type
        getId = audioDeviceInfo.getId();//id
        getChannelCounts = audioDeviceInfo.getChannelCounts();//channelCounts
        getChannelMasks = audioDeviceInfo.getChannelMasks();//channelMasks
        getChannelIndexMasks = audioDeviceInfo.getChannelIndexMasks();//channelIndexMasks
        getEncodings = audioDeviceInfo.getEncodings();//encodings
        // getProductName returns a CharSequence, so it is turned into a String to keep the field a
        // plain value.
        getProductName = audioDeviceInfo.getProductName().toString();//productName
        getSampleRates = audioDeviceInfo.getSampleRates();//sampleRates
        // Encapsulation queries exist from API 30; below that both arrays stay null. Both guards
        // test the same level.
        if (sdkInt >= Build.VERSION_CODES.R) {
            getEncapsulationMetadataTypes = audioDeviceInfo.getEncapsulationMetadataTypes();//encapsulationMetadataTypes
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            getEncapsulationModes = audioDeviceInfo.getEncapsulationModes();//encapsulationModes
        }
    }
}
