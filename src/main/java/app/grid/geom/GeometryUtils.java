package app.grid.geom;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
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
   * Reverses by letter, so "abc" becomes "cba" and "किताब" becomes "बताकि".
   */
  public static String reverse(String str) {
    StringBuilder reverse = new StringBuilder();
    List<String> letters = split(str);
    for (int i = letters.size() - 1; i >= 0; i--) {
      reverse.append(letters.get(i));
    }
    return reverse.toString();
  }

  /**
   * Splits a word into letters, each a base character with the marks that follow it, as one cell
   * of the board holds them. For example "किताब" gives कि, ता, ब.
   */
  public static List<String> split(String word) {
    List<String> letters = new ArrayList<>();
    for (int i = 0; i < word.length(); i++) {
      char ch = word.charAt(i);
      int type = Character.getType(ch);
      boolean mark = type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
              || type == Character.ENCLOSING_MARK;
      if (mark && !letters.isEmpty()) {
        letters.set(letters.size() - 1, letters.get(letters.size() - 1) + ch);
      } else {
        letters.add(String.valueOf(ch));
      }
    }
    return letters;
  }
}
