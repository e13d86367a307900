/*
 * One Observer class serves seven screens; the branch given at construction picks which fragment
 * the target is cast to and how the emitted value is read. Branches 0 and 1 clear every selection
 * when selection mode ends. Branch 2 rebuilds the backup list without repeats and toggles its
 * empty message, and branch 3 sets a conversation title or reports a denied permission. Branch 4
 * works out which setup choices are complete and dims or brightens the next button, while 5 and
 * the default keep the latest settings on the two setup pages. A wrong fragment or value type
 * throws a ClassCastException when data arrives.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.model.CallLog;
import com.calverel.smsrecovery.model.SettingsModel;
import com.calverel.smsrecovery.model.Sms;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

// LiveData observer shared by several screens; the branch selects the target fragment.
public final class ObserverDispatcher implements Observer {
    public final int branch;
    public final Fragment fragment;

    public ObserverDispatcher(Fragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (branch) {
            case 0: {
                // Selection mode of the call log list was left
                CallLogsFragment callLogsFragment = (CallLogsFragment) fragment;
                // Unboxing a null Boolean would throw, so the observed data must emit true or
                // false, and true does nothing here.
                Boolean isSelected = (Boolean) value;
                if (!isSelected) {
                    if (callLogsFragment.adapter != null) {
                        // Every item is cleared and then redrawn with one range notification
                        // before the checkbox is unchecked, so the header agrees with the rows.
                        for (int i = 0; i < callLogsFragment.adapter.getItemCount(); i++) {
                            ((CallLog) callLogsFragment.adapter.getItem(i)).setSelected(false);
                        }
                        callLogsFragment.adapter.notifyItemRangeChanged(0, callLogsFragment.adapter.getItemCount());
                    }
                    // The checkbox is reset even when the fragment has no adapter.
                    callLogsFragment.binding.selectAllCheckBox.setChecked(false);
                }
                break;
            }
            case 1: {
                // Selection mode of the message list was left
                MessagesFragment messagesFragment = (MessagesFragment) fragment;
                Boolean isSelected = (Boolean) value;
                if (!isSelected) {
                    if (messagesFragment.adapter != null) {
                        for (int i = 0; i < messagesFragment.adapter.getItemCount(); i++) {
                            ((Sms) messagesFragment.adapter.getItem(i)).setSelected(false);
                        }
                        messagesFragment.adapter.notifyItemRangeChanged(0, messagesFragment.adapter.getItemCount());
                    }
                    messagesFragment.binding.selectAllCheckBox.setChecked(false);
                }
                break;
            }
            case 2: {
                // New list of backups, without duplicates
                BackupsListFragment backupsListFragment = (BackupsListFragment) fragment;
                List incoming = (List) value;
                // The fragment's own list is emptied and refilled in place before it is handed to
                // the adapter, so both refer to one list object.
                ArrayList backups = backupsListFragment.backupList;
                backups.clear();
                if (incoming != null) {
                    for (BackupDetails backupDetails : (List<BackupDetails>) incoming) {
                        // contains relies on BackupDetails.equals, so [A, B, A] becomes [A, B].
                        // Each check scans the list built so far.
                        if (!backups.contains(backupDetails)) {
                            backups.add(backupDetails);
                        }
                    }
                    if (backups.size() > 0) {
                        // Only the non-empty path assigns and notifies the adapter; the empty path
                        // hides the list instead.
                        backupsListFragment.adapter.items = backups;
                        backupsListFragment.adapter.notifyDataSetChanged();
                        backupsListFragment.binding.backupsRecyclerView.setVisibility(View.VISIBLE);
                        backupsListFragment.binding.noBackupText.setVisibility(View.GONE);
                    } else {
                        backupsListFragment.binding.backupsRecyclerView.setVisibility(View.GONE);
                        backupsListFragment.binding.noBackupText.setVisibility(View.VISIBLE);
                        // The message is the resource text followed directly by backupPath, with
                        // no separator added.
                        backupsListFragment.binding.noBackupText.setText(backupsListFragment.getResources().getString(R.string.no_backup_found_) + backupsListFragment.backupPath);
                    }
                } else {
                    // A null list is shown exactly like an empty one.
                    backupsListFragment.binding.backupsRecyclerView.setVisibility(View.GONE);
                    backupsListFragment.binding.noBackupText.setVisibility(View.VISIBLE);
                    backupsListFragment.binding.noBackupText.setText(backupsListFragment.getResources().getString(R.string.no_backup_found_) + backupsListFragment.backupPath);
                }
                break;
            }
            case 3: {
                // "-1" means the permission was not granted
                ConversationFragment conversationFragment = (ConversationFragment) fragment;
                String title = (String) value;
                try {
                    // Any other string becomes the title, the empty string included. A null value
                    // throws inside the try and is only logged.
                    if (title.equalsIgnoreCase("-1")) {
                        PreferenceHelper.showToast(conversationFragment.getString(R.string.permision_not_granted));
                    } else {
                        conversationFragment.binding.titleText.setText(title);
                    }
                } catch (Exception e) {
                    Log.e("ConversationFragment", "onCreate: " + e.getMessage(), e);
                }
                break;
            }
            case 4: {
                // Enables the next button only when the current page is filled in correctly
                SelectionFragment selectionFragment = (SelectionFragment) fragment;
                SettingsModel currentSettings = (SettingsModel) value;
                try {
                    if (currentSettings != null) {
                        selectionFragment.contentsSelected = currentSettings.isBackupMessages() || currentSettings.isBackupCallLogs();
                        // A location counts as chosen when at least one of the four destinations
                        // is on.
                        if (currentSettings.isBackupLocally() || currentSettings.isBackupDropBox() || currentSettings.isBackupGoogleDrive() || currentSettings.isBackupEmail()) {
                            selectionFragment.locationSelected = true;
                            if (!currentSettings.isBackupEmail() || !currentSettings.getBackupEmailStr().equals("")) {
                                if (currentSettings.isBackupEmail() && !currentSettings.getBackupEmailStr().equals("")
                                        && !Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
                                                .matcher(currentSettings.getBackupEmailStr()).matches()) {
                                    selectionFragment.emailValid = false;
                                } else {
                                    selectionFragment.emailValid = true;
                                }
                            } else {
                                selectionFragment.emailValid = false;
                            }
                        } else {
                            // With no location on, emailValid keeps its earlier value. It matters
                            // only once locationSelected is true, because page 1 checks the
                            // location first.
                            selectionFragment.locationSelected = false;
                        }
                    } else {
                        selectionFragment.contentsSelected = false;
                        selectionFragment.locationSelected = false;
                        selectionFragment.emailValid = false;
                    }
                    // The button is half transparent on page 0 without contents, and on page 1
                    // without a location or with an invalid e-mail. Every other case makes it
                    // fully opaque. Only its alpha changes here.
                    if (SelectionFragment.currentPage == 0 && !selectionFragment.contentsSelected) {
                        selectionFragment.binding.nextButton.setAlpha(0.5f);
                    } else if (SelectionFragment.currentPage == 1 && !selectionFragment.locationSelected) {
                        selectionFragment.binding.nextButton.setAlpha(0.5f);
                    } else if (SelectionFragment.currentPage == 1 && !selectionFragment.emailValid) {
                        selectionFragment.binding.nextButton.setAlpha(0.5f);
                    } else {
                        selectionFragment.binding.nextButton.setAlpha(1.0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
            case 5: {
                SetupFragmentThree setupFragmentThree = (SetupFragmentThree) fragment;
                SettingsModel result = (SettingsModel) value;
                // A null emission keeps the earlier settings instead of clearing them.
                if (result != null) {
                    setupFragmentThree.settingsModel = result;
                }
                break;
            }
            // Every branch outside 0 to 5 lands here. The kept settings are the ones
            // FilterTextWatcher and GoogleSignInCallbacks read and save.
            default: {
                SetupFragmentTwo setupFragmentTwo = (SetupFragmentTwo) fragment;
                SettingsModel result = (SettingsModel) value;
                if (result != null) {
                    setupFragmentTwo.settingsModel = result;
                }
                break;
            }
        }
    }
}
