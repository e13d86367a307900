/*
 * Holds a dialog's OK button and its description text. The constructor stores them and declares no
 * observable fields, so the caller sets tvDesc's text itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_privacy_policy binding. The views come in the order the implementation passes them (by id).
 */
public abstract class DialogViewBinding extends ViewDataBinding {
    public final Button btnOk;
    public final TextView tvDesc;

    public DialogViewBinding(Object bindingComponent, View root, Button btnOk, TextView tvDesc) {
        super(bindingComponent, root, 0);
        this.btnOk = btnOk;
        this.tvDesc = tvDesc;
    }
}
