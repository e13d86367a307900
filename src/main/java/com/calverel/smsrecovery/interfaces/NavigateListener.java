package com.calverel.smsrecovery.interfaces;

/**
 * Marks a host that screens navigate through (MainActivity).
 */
public interface NavigateListener {
}
