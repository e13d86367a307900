/*
 * Base type for the restore options screen, keeping two divider views and a native ad frame in
 * final fields set by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the restore options binding (fragment_restore).
 */
public abstract class RestoreOptionsBindingBase extends ViewDataBinding {
    public final View div1;
    public final View div2;
    public final FrameLayout nativeAd;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected RestoreOptionsBindingBase(Object bindingComponent, View root, View div1, View div2,
            FrameLayout nativeAd) {
        // The 0 means no observable fields, so nothing here is tied to a model.
        super(bindingComponent, root, 0);
        this.div1 = div1;
        this.div2 = div2;
        this.nativeAd = nativeAd;
    }
}
