/*
 * Single-method callback through which an app open ad's load result reaches its caller.
 */
package com.calverel.smsrecovery.utilities;

/**
 * Told whether an app open ad loaded (true) or not (false).
 */
public interface IOpenAdResponse {
    void onAdResponse(boolean adResponse);
}
