/*
 * Immutable record of a size, a crop rectangle and a rotation in degrees.
 */
package usecase;

import android.graphics.Rect;
import android.util.Size;

public record CropInfo(Size size, Rect cropRect, int rotationDegrees) {
}
