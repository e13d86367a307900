/*
 * Keeps a row's binding and its owning LanguageAdapter. The binding's root view becomes the
 * holder's item view, and onBindViewHolder reads selectedLanguage through the adapter.
 */
package app.backups;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LanguageItemBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;
    public final LanguageItemBinding binding;

    public LanguageViewHolder(LanguageAdapter languageAdapter, LanguageItemBinding languageItemBinding) {
        super(languageItemBinding.root);
        this.adapter = languageAdapter;
        this.binding = languageItemBinding;
    }
}
