// Stand-in for AppLovin MAX's AppLovinSdkConfiguration (com.applovin.sdk; not rebuilt): a type only.
package com.applovin.sdk;

/**
 * The configuration the SDK was initialised with.
 */
public interface AppLovinSdkConfiguration {
}
