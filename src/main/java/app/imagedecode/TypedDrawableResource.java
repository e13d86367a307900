/*
 * Drawable resource whose size, class, preparation and cleanup depend on kind. kind 0 estimates 4
 * bytes per pixel, reports the drawable's runtime class and does nothing on recycle. Other kinds
 * treat the drawable as a GifDrawable, reporting GifDrawable.class and a size read from its frame
 * loader; on recycle they stop it and clear the loader. In initialize, only kind 1 casts without
 * checking, while the rest check for BitmapDrawable or GifDrawable first.
 */
package app.imagedecode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;

/** kind 0 wraps any drawable; other kinds wrap a GifDrawable. */
public final class TypedDrawableResource extends DrawableResource {
    public final int kind;

    public TypedDrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public int getSize() {
        int size;
        Drawable drawable = this.drawable;
        switch (kind) {
            default:
                var state = ((GifDrawable) drawable).a.a;
                size = state.a.f()+state.o;
                break;
            case 0:
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Width × height × 4, floored at 1: 100×50 gives 20000, no intrinsic size (-1, -1)
                // gives 4, and -1×100 gives -400, which is raised to 1.
                size = Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
        }
        return size;
    }

    @Override
    public Class getResourceClass() {
        switch (kind) {
            default:
                return GifDrawable.class;
            case 0:
                return this.drawable.getClass();
        }
    }

    @Override
    public void initialize() {
        switch (kind) {
            case 1:
                (((GifDrawable) this.drawable)).a.a.l.prepareToDraw();
                return;
            default:
                // Bitmap-backed drawables call prepareToDraw on their bitmap ahead of drawing;
                // drawables of other types are left alone.
                if (this.drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
                } else if (this.drawable instanceof GifDrawable) {
                    (((GifDrawable) this.drawable)).a.a.l.prepareToDraw();
                }
        }

    }

    @Override
    public void recycle() {
        switch (kind) {
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.d = true;
                GifFrameLoader frameLoader = gifDrawable.a.a;
                frameLoader.c.clear();
                // Each non-null field is passed to a release call and then set to null, so a
                // repeated recycle skips it.
                if (frameLoader.l != null) {
                    frameLoader.e.c(frameLoader.l);
                    frameLoader.l = null;
                }
                frameLoader.f = false;
                if (frameLoader.i != null) {
                    frameLoader.d.h(frameLoader.i);
                    frameLoader.i = null;
                }
                if (frameLoader.k != null) {
                    frameLoader.d.h(frameLoader.k);
                    frameLoader.k = null;
                }
                if (frameLoader.n != null) {
                    frameLoader.d.h(frameLoader.n);
                    frameLoader.n = null;
                }
                frameLoader.a.clear();
                frameLoader.j = true;
                return;
            // Kind 0 holds nothing to release, so recycle does nothing for it.
            case 0:
        }

    }
}
