package app.state;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callback.PuzzleListener;
import app.dictionary.WordSearchDatabase;
import app.model.PlacedWord;
import app.sound.SoundPlayer;
import app.viewmodel.PuzzleViewModel;

import com.brinenia.englishindioffline.R;

/**
 * Factory handed to ViewModelProvider: builds the PuzzleViewModel with its word source and a
 * listener that plays the found and hint sounds. Only the application context is kept.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public ViewModelFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new PuzzleViewModel(new WordSearchDatabase(context), new PuzzleListener() {
            @Override
            public void onWordFound(PlacedWord word) {
                SoundPlayer.play(context, R.raw.click);
            }

            @Override
            public void onHint(int clueId, HintInfo hint) {
                SoundPlayer.play(context, R.raw.hint);
            }
        }));
    }
}
