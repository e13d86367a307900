/*
 * Handles taps on a backup row: mode 0 passes the row's BackupDetails to the adapter's restore
 * listener, and any other mode toggles the row's expandable options area. The toggle path also
 * fetches the activity-scoped BackupViewModel and stores it on the adapter, where the share action
 * in BackupActionClickListener later reads it. Exceptions on the toggle path are sent to
 * Crashlytics rather than thrown.
 */
package app.backups;

import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import analytics.Analytics;
import app.databinding.BackupItemBinding;
import app.backup2.BackupViewModel;

import com.calverel.smsrecovery.model.BackupDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class BackupItemClickListener implements View.OnClickListener {
    public final int mode;
    public final BackupsAdapter adapter;
    public final BackupViewHolder holder;

    public BackupItemClickListener(BackupsAdapter adapter, BackupViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BackupsAdapter adapter = this.adapter;
                Analytics.getInstance().logEvent("BackupsAdapter", "mybackup_local_more_restore");
                // getAdapterPosition gives the row's current place, so rows shifted above it don't
                // change the pick. It is -1 once the row is gone, and then nothing is restored.
                if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                BackupDetails data = (BackupDetails) adapter.items.get(this.holder.getAdapterPosition());
                adapter.restoreClickListener.onRestoreClick(data);
                return;
            }
            default: {
                BackupsAdapter adapter = this.adapter;
                BackupViewHolder holder = this.holder;

                try {
                    Analytics.getInstance().logEvent("BackupsAdapter", "mybackup_local_more");
                    Object context = adapter.context;
                    // The adapter's context must be a FragmentActivity. If it is not, the cast
                    // fails and is only recorded, so the row neither toggles nor gets a view
                    // model.
                    FragmentActivity activity = (FragmentActivity) context;

                    ViewModelStore store = activity.getViewModelStore();
                    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                    CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                    // Because it is built on the activity's ViewModelStore, the provider returns
                    // the same BackupViewModel instance for every row of that activity, created by
                    // the default factory on the first request.
                    ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                    ViewModel viewModel = provider.get(BackupViewModel.class);

                    adapter.viewModel = (BackupViewModel) viewModel;

                    int visibility = holder.binding.expandableLayout.getVisibility();
                    BackupItemBinding binding = holder.binding;

                    // Expand or collapse the row's extra options and turn the arrow
                    try {
                        // Only GONE counts as collapsed: a VISIBLE or INVISIBLE area is hidden and
                        // the arrow reset to 0 degrees, while a GONE area is shown and the arrow
                        // turned to 180.
                        if (visibility == View.GONE) {
                            binding.expandableLayout.setVisibility(View.VISIBLE);
                            binding.arrowIcon.setRotation(180.0f);
                            // moreShown is only ever set true here, never cleared, so it records
                            // that some row was expanded at least once.
                            if (!adapter.moreShown) {
                                adapter.moreShown = true;
                            }
                        } else {
                            binding.expandableLayout.setVisibility(View.GONE);
                            binding.arrowIcon.setRotation(0.0f);
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }
}
