/*
 * Glide decoder that, for byte-buffer and stream inputs, accepts only animated WebP and, from API
 * 31, animated AVIF, then passes the data to ImageDecoder through
 * AnimatedDrawableDecoder.decodeAnimated. Header detection uses the parsers held by the target,
 * plus its array pool when reading a stream. For GIF decoder inputs, every input is accepted and
 * the result of the decoder's a() is wrapped in a BitmapResource tied to the target pool.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import streams.StreamToBufferUtil;

/**
 * kind 0 decodes ByteBuffers and kind 1 InputStreams into animated drawables (target is an
 * AnimatedDrawableDecoder); any other kind turns GIF frames into bitmaps (target is a BitmapPool).
 */
public final class AnimatedDecoder implements ResourceDecoder {
    public final int kind;
    public final Object target;

    public AnimatedDecoder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handles(Object input, Options opt) throws IOException {
        switch (kind) {
            case 1:
                var imageType = ImageHeaderParserUtils.c(((AnimatedDrawableDecoder) target).pool, (InputStream) input,
                        ((AnimatedDrawableDecoder) target).parsers);
                if (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    return true;
                }
                // Animated AVIF is claimed only on API 31 or higher; on older devices the same
                // input returns false.
                if(Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                    return true;
                }
                return false;
            case 0:
                var s = ImageHeaderParserUtils.getType(((AnimatedDrawableDecoder) target).parsers, (ByteBuffer) input);
                if (s == (ImageHeaderParser.ImageType.ANIMATED_WEBP)) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= 31 && s == (ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
                    return true;
                }
                return false;
            default:
                // No header check is made, so the GIF kind claims every input it is offered.
                return true;
        }
    }

    @Override
    public final Resource decode(Object input, int i, int i2, Options opt) throws IOException {
        ImageDecoder.Source source;
        switch (kind) {
            case 1:
                // ImageDecoder offers no InputStream source, so the stream is read into a
                // ByteBuffer first.
                source = ImageDecoder.createSource(StreamToBufferUtil.fromStream((InputStream) input));
                // i and i2 are the requested width and height, forwarded to the size listener.
                return AnimatedDrawableDecoder.decodeAnimated(source, i, i2, opt);
            case 0:
                source = ImageDecoder.createSource((ByteBuffer) input);
                return AnimatedDrawableDecoder.decodeAnimated(source, i, i2, opt);
            default:
                var data = ((GifDecoder) input).a();
                return BitmapResource.obtain(data, (BitmapPool) target);
        }
    }
}
