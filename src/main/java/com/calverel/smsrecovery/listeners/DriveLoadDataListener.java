/*
 * A single-method interface; failures arrive through the same call as successes, so every
 * implementer must handle both outcomes.
 */
package com.calverel.smsrecovery.listeners;

/**
 * Callback for a Drive load or upload step; success is false when the step failed.
 */
public interface DriveLoadDataListener {
    void onDataLoaded(boolean success);
}
