/*
 * Pairs a resource class with the Glide ResourceEncoder registered for it; both are fixed at
 * construction.
 */
package app.registry;

public final class EncoderEntry {
    public final Class resourceClass;
    public final com.bumptech.glide.load.ResourceEncoder encoder;

    public EncoderEntry(Class resourceClass, com.bumptech.glide.load.ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
