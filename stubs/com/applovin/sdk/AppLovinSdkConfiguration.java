// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdkConfiguration), which no registry serves: what
// AppLovinSdk.initializeSdk hands its listener.
package com.applovin.sdk;

/**
 * Empty here; MAX's reports values such as the country code.
 */
public class AppLovinSdkConfiguration {
}
