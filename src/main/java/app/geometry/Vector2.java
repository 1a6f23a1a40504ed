/*
 * Mutable 2D float vector: instance methods read the public x and y fields, set changes them in
 * place, and the static helpers build new vectors without touching their arguments.
 */
package app.geometry;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
        this(0, 0);
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float dot(Vector2 value) {
        return x * value.x + y * value.y;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static final Vector2 unitX = new Vector2(1, 0);

    /**
     * Needs a non-zero length; e.g. (3,4) has length 5 and gives (0.6,0.8).
     */
    public static Vector2 normalize(Vector2 value) {
        float num = value.length();
        return new Vector2(value.x / num, value.y / num);
    }

    public static Vector2 subtract(Vector2 value1, Vector2 value2) {
        return new Vector2(value1.x - value2.x, value1.y - value2.y);
    }

}
