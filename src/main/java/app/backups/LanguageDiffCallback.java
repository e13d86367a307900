/*
 * Tells DiffUtil how to compare Language lists. Two entries are the same item when their ids
 * match, and have the same content when they are equal. One shared instance is passed to every
 * LanguageAdapter.
 */
package app.backups;

import androidx.recyclerview.widget.DiffUtil;

import com.calverel.smsrecovery.model.Language;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDiffCallback extends DiffUtil.ItemCallback {
    public static final LanguageDiffCallback instance = new LanguageDiffCallback();

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Language oldLanguage = (Language) oldItem;
        Language newLanguage = (Language) newItem;
        return Intrinsics.areEqual(oldLanguage, newLanguage);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Language oldLanguage = (Language) oldItem;
        Language newLanguage = (Language) newItem;
        return oldLanguage.getId() == newLanguage.getId();
    }
}
