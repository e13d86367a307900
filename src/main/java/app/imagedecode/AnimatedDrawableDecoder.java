/*
 * Holds the header parsers and byte-array pool that callers use to detect animated images, and
 * decodes an ImageDecoder source into a resource wrapping an AnimatedImageDrawable.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

import decoding.DecodeSizeListener;
import resource.DrawableOrFileResource;

public final class AnimatedDrawableDecoder {
    public final List parsers;
    public final ArrayPool pool;

    public AnimatedDrawableDecoder(List list, ArrayPool arrayPool) {
        this.parsers = list;
        this.pool = arrayPool;
    }

    public static DrawableOrFileResource decodeAnimated(ImageDecoder.Source source, int w, int h, Options opt) throws IOException {
        // The target width, height and options go to DecodeSizeListener, which is given to
        // ImageDecoder as its header listener.
        var drawable = ImageDecoder.decodeDrawable(source, new DecodeSizeListener(w,h,opt));
        // A still image yields another drawable type, which is rejected with an IOException naming
        // that drawable.
        if(drawable instanceof AnimatedImageDrawable) {
            return new DrawableOrFileResource((AnimatedImageDrawable)drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: "+drawable);
    }
}
