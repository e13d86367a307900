/*
 * Base Glide resource over a required drawable, leaving size, class, preparation and recycling to
 * subclasses.
 */
package app.imagedecode;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With a constant state, each call returns a new drawable; without one, the same stored
        // instance is handed out every time.
        return constantState != null ? constantState.newDrawable() : drawable;
    }
}
