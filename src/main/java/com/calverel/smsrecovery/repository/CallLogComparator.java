/*
 * A raw Comparator that casts both arguments to CallLog, so sorting a list of any other type
 * throws ClassCastException.
 */
package com.calverel.smsrecovery.repository;

import com.calverel.smsrecovery.model.CallLog;

import java.util.Comparator;

/**
 * Orders call logs newest first by their date; a missing or unreadable date sorts last.
 */
public final class CallLogComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped to sort in descending order. Long.compare avoids the overflow
        // that subtracting Long.MIN_VALUE from a real date would cause.
        return Long.compare(dateOf((CallLog) second), dateOf((CallLog) first));
    }

    private static long dateOf(CallLog callLog) {
        try {
            return Long.parseLong(callLog.getDate());
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }
}
