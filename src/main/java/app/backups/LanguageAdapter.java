/*
 * Lists Language items and marks the one in selectedLanguage with a checked icon and a background.
 * Rows are built through data binding as LanguageItemBinding and held by LanguageViewHolder. A
 * full bind compares each item with selectedLanguage. A bind with an updateSelection or
 * removeSelection payload changes only the icon and background, so a selection change can redraw
 * two rows without resetting their text and flags.
 */
package app.backups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Language;

import app.databinding.LanguageItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LanguageAdapter extends ListAdapter {
    /**
     * Public and mutable. Changing it redraws nothing, so rows refresh only when they are rebound
     * or notified with a payload.
     */
    public Language selectedLanguage;
    public final Function1 onItemClick;

    public LanguageAdapter(Language language, Function1 onItemClick) {
        super(LanguageDiffCallback.instance);
        this.selectedLanguage = language;
        this.onItemClick = onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        Language data = (Language) item;
        // Compares by equality, so a different instance that equals the selected language also
        // shows as checked.
        if (Intrinsics.areEqual(holder.adapter.selectedLanguage, data)) {
            holder.binding.checkIcon.setImageResource(R.drawable.ic_language_checked);
            holder.binding.root.setBackgroundResource(R.drawable.bg_layout_language);
        } else {
            holder.binding.checkIcon.setImageResource(R.drawable.ic_language_uncheck);
            // Resource id 0 removes the background, so a recycled row that was selected before is
            // cleared.
            holder.binding.root.setBackgroundResource(0);
        }
        holder.binding.nameText.setText(data.getName());
        holder.binding.flagIcon.setImageResource(data.getImage());
        // A click goes to a ClickHandler built with code 4, the holder and the language.
        holder.binding.root.setOnClickListener(new ClickHandler(4, holder, data));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        DataBindingComponent component = ViewDataBinding.checkAndCastToBindingComponent(null);
        View view = from.inflate(R.layout.item_language, parent, false);
        // The binding comes from the data binding mapper for item_language and the view just
        // inflated. attachToRoot is false, so RecyclerView adds the view itself.
        LanguageItemBinding languageItemBinding = (LanguageItemBinding) DataBindingUtil.sMapper.getDataBinder(component, view, R.layout.item_language);
        Intrinsics.checkNotNullExpressionValue(languageItemBinding, "inflate(...)");
        return new LanguageViewHolder(this, languageItemBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // With no payload, the base class falls back to the two-argument onBindViewHolder, which
        // does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads);
            return;
        }
        // Only the first payload is read, so [updateSelection, removeSelection] shows the row as
        // checked. Any other value leaves the row unchanged.
        Object payload = payloads.get(0);
        if (Intrinsics.areEqual(payload, "updateSelection")) {
            holder.binding.checkIcon.setImageResource(R.drawable.ic_language_checked);
            holder.binding.root.setBackgroundResource(R.drawable.bg_layout_language);
        } else if (Intrinsics.areEqual(payload, "removeSelection")) {
            holder.binding.checkIcon.setImageResource(R.drawable.ic_language_uncheck);
            holder.binding.root.setBackgroundResource(0);
        }
    }
}
