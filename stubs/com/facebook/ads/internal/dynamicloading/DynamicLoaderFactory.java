// Stand-in for the Facebook Audience Network SDK: no ad ever fills.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {
    /** The stand-in SDK is always present. */
    public static boolean isFallbackMode() {
        return false;
    }
}
