/*
 * Holds one shared RestoreViewModelFactory instance for reuse.
 */
package app.backup2;

public abstract class ViewModelFactories {
    public static final RestoreViewModelFactory FACTORY = new RestoreViewModelFactory();
}
