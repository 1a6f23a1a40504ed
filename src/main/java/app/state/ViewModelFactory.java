package app.state;

import androidx.lifecycle.ViewModelProvider;

/**
 * Factory handed to ViewModelProvider; it declares no members here.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
}
