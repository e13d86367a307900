/*
 * Callback for selection changes: either the list of chosen items or a select-all flag is
 * reported.
 */
package com.calverel.smsrecovery.listeners;

import java.util.ArrayList;

public interface SelectionListener {
    void onItemsSelected(ArrayList smsDetailsModelArrayList);
    void onSelectAll(Boolean isSelected);
}
