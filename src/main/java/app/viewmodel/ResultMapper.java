package app.viewmodel;

import app.grid.geom.Converter;
import app.model.PlacedWord;

import com.brinenia.englishindioffline.NewPuzzel.custom.PuzzleView;

/**
 * Copies the selection's start and end cells and its colour into a new Placement, without
 * checking or reordering them.
 */
public class ResultMapper extends Converter<PlacedWord.Placement, PuzzleView.Selection> {
    @Override
    public PlacedWord.Placement convert(PuzzleView.Selection sel) {
        PlacedWord.Placement placement = new PlacedWord.Placement();
        placement.startRow = sel.getStart().row;
        placement.startCol = sel.getStart().col;
        placement.endRow = sel.getEnd().row;
        placement.endCol = sel.getEnd().col;
        placement.color = sel.getColor();
        return placement;
    }
}
