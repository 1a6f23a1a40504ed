/*
 * Two outcomes of a check: Correct or Wrong.
 */
package app.state;

public enum Result {
    Correct,
    Wrong
}
