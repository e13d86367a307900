/*
 * Answers each ViewModelProvider request with the result of a fresh get() on the provider mapped
 * to that class.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import dagger.internal.Provider;

/**
 * Creates view models from the providers a subcomponent maps to their classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class, Provider> creators;

    public ViewModelFactory(Map creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup is by exact class, so a subclass or an unmapped class ends in
        // IllegalArgumentException, with no fallback.
        Provider creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // This cast is unchecked. A provider mapped under the wrong class only fails where the
        // caller uses the result.
        return (T) creator.get();
    }
}
