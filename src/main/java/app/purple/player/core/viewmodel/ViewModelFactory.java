/*
 * Creates any requested ViewModel by reflection through its no-argument constructor, so every view
 * model made here needs one.
 */
package app.purple.player.core.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the app's view models through their no-argument constructors.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // A missing or inaccessible constructor is rethrown as IllegalArgumentException that
            // names the class.
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass, e);
        }
    }
}
