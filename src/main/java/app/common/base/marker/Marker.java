package app.common.base.marker;

/** Tags a type; declares nothing. */
public interface Marker {
}
