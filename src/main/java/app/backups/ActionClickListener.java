/*
 * Handles clicks for two kinds of rows, chosen by the action code given at construction. Code 1
 * adds or removes a conversation row's number from its ConversationAdapter's selection, stores the
 * new count in preferences and then calls storeSelectedItems. Any code other than 0 or 1 dismisses
 * a BackupsAdapter's dialog and opens PremiumActivity. The data and context fields are typed
 * Object and cast in onClick, so their real types must match the action code or a
 * ClassCastException is thrown.
 */
package app.backups;

import com.calverel.smsrecovery.views.adapter.BackupsAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.safedk.android.utils.Logger;

import utils.PreferenceHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object context;
    public final Object data;

    public ActionClickListener(int action, Object data, Object context) {
        this.action = action;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.data;
        switch (this.action) {
            case 0:
                break;
            case 1:
                // A checked box adds the row's number text to selectedItems, and an unchecked box
                // removes it. The stored count is the size after the change: with two numbers
                // selected, unchecking one stores 1.
                MessageViewHolder holder = (MessageViewHolder) data;
                if (holder.checkBox.isChecked()) {
                    ConversationAdapter conversationAdapter = holder.adapter;
                    conversationAdapter.selectedItems.add(String.valueOf(holder.number.getText()));
                    conversationAdapter.selectedCount = conversationAdapter.selectedItems.size();
                    PreferenceHelper.putInt(conversationAdapter.selectedCount, "PREF_SELECTED_CONVERSATION_SIZE");
                    conversationAdapter.storeSelectedItems();
                    break;
                }
                ConversationAdapter unselectedAdapter = holder.adapter;
                unselectedAdapter.selectedItems.remove(String.valueOf(holder.number.getText()));
                unselectedAdapter.selectedCount = unselectedAdapter.selectedItems.size();
                PreferenceHelper.putInt(unselectedAdapter.selectedCount, "PREF_SELECTED_CONVERSATION_SIZE");
                unselectedAdapter.storeSelectedItems();
                break;
            default:
                ((BackupsAdapter) data).dialog.dismiss();
                // For these codes, data must be a BackupsAdapter and context a Context. The
                // dialog is dismissed before the premium screen opens.
                Context context = (Context) this.context;
                startActivitySafely(context, new Intent(context, PremiumActivity.class));
                return;
        }
    }

    /**
     * Writes a fixed log line, then starts the activity from the given context. A null intent is
     * ignored after logging.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
