package app.grid.geom;

/**
 * Mutable grid position. Every setter takes the row before the column.
 */
public class Point {

  public int x;
  public int y;

  // takes the row (y) first, then the column (x)
  public Point(int pY, int pX) {
    setPosition(pY, pX);
  }

  /**
   * Same row-then-column order as the constructor.
   */
  public void setPosition(int pY, int pX) {
    y = pY;
    x = pX;
  }
}
