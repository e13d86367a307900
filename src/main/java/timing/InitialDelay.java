/*
 * An immutable delay in milliseconds; DEFAULT waits 0 ms, so the first ad may show at once.
 */
package timing;

/**
 * How long after its creation an app-open ad manager waits before it shows its first ad.
 */
public final class InitialDelay {
    public static final InitialDelay DEFAULT = new InitialDelay(0L);

    public final long millis;

    public InitialDelay(long millis) {
        this.millis = millis;
    }
}
