package app.grid.geom;

/**
 * Turns a To into a From; map is the entry point callers use.
 */
public abstract class Converter<From,To> {
    public abstract From convert(To value);

    public From map(To value) {
        return convert(value);
    }
}
