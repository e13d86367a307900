/*
 * Abstract base holding one FrameLayout container field; it passes zero observable local fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout container;

    public FrameBaseBinding(
        Object component,
        View view,
        FrameLayout container
    ) {
        super(component, view, 0);
        this.container = container;
    }
}
