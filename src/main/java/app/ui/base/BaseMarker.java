/*
 * An empty class whose only role is to implement the Marker interface; it adds no fields or
 * methods.
 */
package app.ui.base;

import app.common.base.marker.Marker;

public class BaseMarker implements Marker {}
