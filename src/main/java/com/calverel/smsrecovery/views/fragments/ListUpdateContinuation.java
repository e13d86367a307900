/*
 * Takes the backups gathered into items and puts them on screen in the fragment's backup list.
 * invoke builds a new instance through create and runs invokeSuspend. That body sets a reversed,
 * stack-from-end LinearLayoutManager on the recycler view, then switches between the list and the
 * empty state by the size of items. When there are backups, their entries are copied into the
 * Drive adapter's files list; no adapter notify method is called here. It changes views, so it has
 * to run on the main thread.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.backups.GDriveBackupAdapter;
import com.calverel.ez.recover.deleted.messages.R;
import app.databinding.BackupListBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that shows the loaded Drive backups in the fragment's list.
public final class ListUpdateContinuation extends o2.g_2 implements Function2 {
    public final GDriveBackupListFragment fragment;
    /**
     * Only read here. Its entries are copied into the adapter, so later changes to this list do
     * not reach the adapter's files.
     */
    public final List items;

    public ListUpdateContinuation(GDriveBackupListFragment fragment,
                                  List items,
                                  Continuation completion) {
        // The arity of 2 matches invoke, which receives the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call goes through create, so the fields are copied into a new instance before the
        // body runs.
        return ((ListUpdateContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(i2.y.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        f2.a_2.o1($result);
        Log.d("Dispatcher", "onDataChange: Main Dispathcer1");
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
            // Reverse layout draws the last entry of items at the top. Stack-from-end then fills a
            // short list from that top edge.
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            // A null binding throws before any view changes, and the layout manager made above is
            // then dropped.
            BackupListBinding binding = fragment.binding;
            if (binding == null) {
                f2.a_2.q1("binding");
                throw null;
            } else {
                binding.backupsRecyclerView.setLayoutManager(layoutManager);
                Log.d(fragment.tag, "onDataChange: list size =  " + items.size());
                // On an empty list, the list, header and action rows are hidden and the empty message
                // is shown; a list with backups shows them again.
                if (items.size() > 0) {
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.backupsRecyclerView.setVisibility(View.VISIBLE);
                    binding.headerLayout.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                    // With no adapter yet the backups are not stored anywhere, though the list
                    // views are still made visible.
                    GDriveBackupAdapter localAdapter = fragment.driveAdapter;
                    if (localAdapter != null) {
                        ArrayList files = localAdapter.files;
                        // Clearing first makes this a replace rather than an append, so a second
                        // load does not duplicate entries.
                        files.clear();
                        files.addAll(items);
                    }
                } else {
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.backupsRecyclerView.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.headerLayout.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.actionLayout.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        f2.a_2.q1("binding");
                        throw null;
                    }
                    binding.emptyMessageText.setText(R.string.no_backup_available);
                }
                // The returned value is just the result of the log call and means nothing to
                // callers.
                return Integer.valueOf(Log.d("Dispatcher", "onDataChange: Main Dispathcer1 END"));
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ListUpdateContinuation(fragment, items, completion);
    }
}
