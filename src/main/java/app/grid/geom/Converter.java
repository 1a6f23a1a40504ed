package app.grid.geom;

/**
 * Generic base with two type parameters and no members.
 */
public abstract class Converter<From,To> {
}
