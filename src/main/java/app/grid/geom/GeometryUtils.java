package app.grid.geom;

import android.graphics.Color;

import java.util.Random;

public class GeometryUtils {
  private static Random random = new Random();

  /**
   * Counts cells inclusively. (0,0) to (3,1) gives 4, and a point to itself gives 1.
   */
  public static int chebyshevDistance(Point a, Point b) {
    return Math.max(Math.abs(a.x - b.x), Math.abs(a.y - b.y)) + 1;
  }

  public static int randomColor(int alpha) {
    // % 256 keeps each colour channel in 0..255.
    return Color.argb(alpha, randomNonNegative() % 256,
            randomNonNegative() % 256, randomNonNegative() % 256);
  }

  public static int randomNonNegative() {
    return Math.abs(random.nextInt());
  }

  /**
   * Reverses by char, so "abc" becomes "cba".
   */
  public static String reverse(String str) {
    StringBuilder reverse = new StringBuilder();
    for (int i = str.length() - 1; i >= 0; i--) {
      reverse.append(str.charAt(i));
    }
    return reverse.toString();
  }
}
