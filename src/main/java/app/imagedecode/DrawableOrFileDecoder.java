/*
 * Decoder that treats its inputs as already decoded: kind 0 wraps a Drawable in a kind-0
 * TypedDrawableResource, and other kinds wrap a File in a DrawableOrFileResource.
 */
package app.imagedecode;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import resource.DrawableOrFileResource;

/** kind 0 decodes drawables; other kinds decode files. */
public final class DrawableOrFileDecoder implements ResourceDecoder {
    public final int kind;

    public DrawableOrFileDecoder(int kind) {

        this.kind = kind;
    }

    @Override
    public final boolean handles(Object input, Options opt) {
        // Both branches return true, so every input is accepted whatever the kind.
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options opt) {
        switch (kind) {
            case 0:
                // A null drawable gives a null resource instead of reaching DrawableResource,
                // whose constructor throws on null.
                if (input == null) {
                    return null;
                }
                return new TypedDrawableResource((Drawable) input, 0);
            default:
                return new DrawableOrFileResource((File) input);
        }
    }
}
