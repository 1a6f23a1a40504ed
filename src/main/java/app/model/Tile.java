package app.model;

/**
 * Empty type; Puzzle keeps one as its board, null by default.
 */
public class Tile {
}
