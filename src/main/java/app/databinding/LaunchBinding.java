/*
 * Base type for the splash screen binding, holding only the logo image in a final field that the
 * subclass fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the activity_splash binding. The views come in the order the implementation passes them (by id).
 */
public abstract class LaunchBinding extends ViewDataBinding {
    public final ImageView splashLogo;

    public LaunchBinding(Object bindingComponent, View root, ImageView splashLogo) {
        // The constructor is public, and the 0 means no observable fields.
        super(bindingComponent, root, 0);
        this.splashLogo = splashLogo;
    }
}
