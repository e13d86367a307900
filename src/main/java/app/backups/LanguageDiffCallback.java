package app.backups;

import androidx.recyclerview.widget.DiffUtil;

import com.calverel.smsrecovery.model.Language;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for the language list: items are matched by id, contents by equals.
 */
public final class LanguageDiffCallback extends DiffUtil.ItemCallback {
    /**
     * It holds no state, so one shared instance serves every LanguageAdapter.
     */
    public static final LanguageDiffCallback instance = new LanguageDiffCallback();

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Language oldItem = (Language) obj;
        Language newItem = (Language) obj2;
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Language oldItem = (Language) obj;
        Language newItem = (Language) obj2;
        return oldItem.getId() == newItem.getId();
    }
}
