/*
 * Supplies the three pages of a backup viewer pager: messages, call logs and contacts, in that
 * order. All three fragments are built once in the constructor and filled from the Backup's lists,
 * and createFragment hands back those same instances.
 */
package app.backups;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calverel.smsrecovery.model.Backup;
import com.calverel.smsrecovery.views.fragments.CallLogsFragment;
import com.calverel.smsrecovery.views.fragments.ContactsBackupFragment;
import com.calverel.smsrecovery.views.fragments.MessagesFragment;

public final class BackupPagerAdapter extends FragmentStateAdapter {
    public final MessagesFragment messagesFragment;
    public final CallLogsFragment callLogsFragment;
    public final ContactsBackupFragment contactsFragment;
    /**
     * Holds the last fragment returned by createFragment, so it tracks the page most recently
     * created, not necessarily the one on screen. It is null before the first call.
     */
    public Fragment currentFragment;

    public BackupPagerAdapter(FragmentActivity activity, Backup backup) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        CallLogsFragment callLogFragment = new CallLogsFragment(0);
        callLogFragment.callLogs = backup.getCallLogs();
        callLogsFragment = callLogFragment;
        MessagesFragment messageFragment = new MessagesFragment(0);
        messageFragment.messages = backup.getMessages();
        messagesFragment = messageFragment;
        contactsFragment = new ContactsBackupFragment(backup.getContacts());
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A position outside 0 to 2 leaves currentFragment unchanged and returns it.
        if (position == 0) {
            currentFragment = messagesFragment;
        } else if (position == 1) {
            currentFragment = callLogsFragment;
        } else if (position == 2) {
            currentFragment = contactsFragment;
        }

        return currentFragment;
    }
}
