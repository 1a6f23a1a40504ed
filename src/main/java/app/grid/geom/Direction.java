/*
 * Eight compass steps plus NONE, each holding its unit x and y offsets on a grid whose y grows
 * southward. directionBetween sorts the line between two points into a row, a column or an exact
 * diagonal, and returns NONE otherwise.
 */
package app.grid.geom;

public enum Direction {
  NONE(0, 0), EAST(1, 0), WEST(-1, 0), NORTH(0, -1), SOUTH(0, 1), SOUTH_EAST(1, 1), NORTH_WEST(
      -1, -1), SOUTH_WEST(-1, 1), NORTH_EAST(1, -1);

  public final int dx;
  public final int dy;

  private Direction(int dx, int dy) {
    this.dx = dx;
    this.dy = dy;
  }
  
  public static Direction directionBetween(Point pFrom, Point pTo) {
    if (pFrom.y == pTo.y && pFrom.x != pTo.x) {
      if (pFrom.x < pTo.x) return EAST;
      return WEST;
    } else if (pFrom.x == pTo.x && pFrom.y != pTo.y) {
      if (pFrom.y < pTo.y) return SOUTH;
      return NORTH;
    } else {
      int dx = Math.abs(pFrom.x - pTo.x);
      // For example, x 1,y 1 to x 3,y 2 gives 2 against 1, so NONE; identical points give 0, also
      // NONE.
      if (dx != Math.abs(pFrom.y - pTo.y) || dx == 0)
        return NONE;
      if (pFrom.x < pTo.x && pFrom.y < pTo.y) return SOUTH_EAST;
      if (pFrom.x > pTo.x && pFrom.y > pTo.y) return NORTH_WEST;
      if (pFrom.x > pTo.x && pFrom.y < pTo.y) return SOUTH_WEST;
      return NORTH_EAST;
    }
  }
}
