/*
 * Stores decoders in an ArrayMap keyed by the triple of data, resource and transcode class, and
 * holds the map's own lock while writing. Registering the same triple again replaces the earlier
 * decoder.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.d0_2;
import com.bumptech.glide.load.engine.m_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import v.n_2;

public final class ResourceDecoderRegistry {
    public static final d0_2 EMPTY = new d0_2(Object.class,
            Object.class, Object.class, Collections.singletonList(new m_2(
            Object.class, Object.class, Object.class,
            Collections.emptyList(), new q.b_2(), null)), null);
    public final ArrayMap decoders = new ArrayMap();
    public final AtomicReference lookupKey = new AtomicReference();

    public final void register(Class dataClass, Class resourceClass, Class transcodeClass, d0_2 decoder) {
        synchronized (this.decoders) {
            n_2 key = new n_2(dataClass, resourceClass, transcodeClass);
            ArrayMap arrayMap = this.decoders;
            // A null decoder is stored as the shared EMPTY entry, so the map holds no null values
            // and a triple registered without a decoder still has an entry.
            if (decoder == null) {
                decoder = EMPTY;
            }
            arrayMap.put(key, decoder);
        }
    }
}
