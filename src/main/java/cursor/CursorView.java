/*
 * Type whose pointer icon can be set to a platform PointerIcon.
 */
package cursor;

import android.view.PointerIcon;

public interface CursorView {
    void setPointerIcon(PointerIcon icon);
}
