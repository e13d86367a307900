/*
 * Dagger factory that returns a new RestoreListViewModel on every get call.
 */
package app.backup2;

import dagger.internal.Factory;

public final class RestoreViewModelFactory implements Factory {
    @Override
    public final Object get() {
        return new RestoreListViewModel();
    }
}
