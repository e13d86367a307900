/*
 * Click handler that replaces the conversation list's adapter with a new ConversationAdapter. The
 * new adapter is built over ConversationFragment's addresses, bodies and contact names, with the
 * last flag true.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import app.backups.ConversationAdapter;

/**
 * The toolbar's "select all" on the conversation list: the rows are bound again by a selectable
 * adapter over the same lists, which checks every row and stores the selected count.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public SelectAllClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ConversationFragment fragment = this.fragment;
        // A new adapter makes the list bind every row again, and the old adapter's state is
        // dropped with it.
        fragment.binding.conversationList.setAdapter(new ConversationAdapter(fragment.getActivity(),
                fragment.addresses, fragment.bodies, fragment.contactNames, true));
    }
}
