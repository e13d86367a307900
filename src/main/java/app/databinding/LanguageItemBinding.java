/*
 * Base type for a language row that keeps the check icon, flag icon, row layout and name text in
 * final fields set by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a language row binding (item_language).
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
    public final ImageView checkIcon;
    public final ImageView flagIcon;
    /**
     * This is not the same as getRoot(). This field is the ConstraintLayout the subclass passes as
     * root, while getRoot() returns the rootView given to super.
     */
    public final ConstraintLayout root;
    public final TextView nameText;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected LanguageItemBinding(Object bindingComponent, View rootView, ImageView checkIcon, ImageView flagIcon,
            ConstraintLayout root, TextView nameText) {
        super(bindingComponent, rootView, 0);
        this.checkIcon = checkIcon;
        this.flagIcon = flagIcon;
        this.root = root;
        this.nameText = nameText;
    }
}
