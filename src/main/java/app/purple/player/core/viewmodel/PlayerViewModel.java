package app.purple.player.core.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The player screen's view model; it outlives a configuration change of the screen.
 */
public class PlayerViewModel extends ViewModel {
}
