/*
 * Empty package-private class with no fields or methods.
 */
package app.viewmodel;

class Marker {
}
