/*
 * Compares Sms items for a list diff: a checks whole-item equality through Sms.equals, while b
 * compares only the two ids. So an edited item with the same id still matches in b.
 */
package app.backups;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.calverel.smsrecovery.model.Sms;

public final class SmsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean a(@NonNull Object oldItem, @NonNull Object newItem) {
        Sms old = (Sms) oldItem;
        return old.equals((Sms) newItem);
    }

    @Override
    public final boolean b(@NonNull Object oldItem, @NonNull Object newItem) {
        Sms old = (Sms) oldItem;
        Sms _new = (Sms) newItem;
        return old.getId() == _new.getId();
    }
}
