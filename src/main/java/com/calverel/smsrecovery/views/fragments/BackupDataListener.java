/*
 * Answers a Firebase Realtime Database read for the fragment's backup record. When the snapshot
 * exists, the shared items list is emptied and a coroutine on the IO dispatcher hands the
 * snapshot, list, fragment and handler to GDriveFilesLoader. Otherwise the fragment's views switch
 * to the empty state on the calling thread. Every path ends by hiding the fragment's loading
 * dialog, including cancellation and any caught exception.
 */
package com.calverel.smsrecovery.views.fragments;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BackupListBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// Loads the Drive backups when the backup record exists, otherwise shows the empty state.
public final class BackupDataListener implements ValueEventListener {
    public final GDriveBackupListFragment fragment;
    /**
     * The same list object goes to every GDriveFilesLoader this listener starts, so each data
     * change refills one list rather than making a new one.
     */
    public final List items;
    /**
     * This class never posts to the handler itself; it only passes it on to GDriveFilesLoader.
     */
    public final Handler handler;

    public BackupDataListener(GDriveBackupListFragment fragment, ArrayList items, Handler handler) {
        this.fragment = fragment;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
        Log.d("TAG", "onCancelled: ");
        // A cancelled read only hides the loading dialog, and the list and empty-state views keep
        // whatever they showed before.
        fragment.hideLoadingDialog();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        try {
            Log.d(fragment.tag, "onDataChange: dataSnapshot.exists() = " + dataSnapshot.exists());
            if (dataSnapshot.exists()) {
                // The list is emptied before the launch so that a repeated onDataChange does not
                // append to the entries of an earlier snapshot.
                items.clear();
                // This method does not wait for the coroutine. A new scope is made on each call
                // and not kept, so nothing here can cancel the load.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new GDriveFilesLoader(dataSnapshot, items, fragment, handler).load(continuation));
                // The dialog is hidden right after the launch, before the loader has finished, so
                // the list may still be empty when the dialog goes away.
                fragment.hideLoadingDialog();
                return;
            }
            // With no record, the empty state is shown and the list, header and action rows are hidden.
            fragment.hideLoadingDialog();
            BackupListBinding binding = fragment.binding;
            if (binding == null) {
                // Reading binding before it is set throws here. The catch below logs the message
                // and hides the dialog a second time.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.headerLayout.setVisibility(View.GONE);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.actionLayout.setVisibility(View.GONE);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.emptyMessageText.setText(R.string.no_backup_available);
        } catch (Exception e) {
            Log.d(fragment.tag, "onDataChange: " + e.getMessage());
            fragment.hideLoadingDialog();
        }
    }
}
