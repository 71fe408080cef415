package recycler;

import android.view.View;

// What a bounds check asks of a list: its children, where its content starts and ends, and each
// child's outer left and right edges.
public interface BoundsCallback {
    View getChildAt(int index);

    int getItemCount();

    int getFreeSpace();

    int getLeftOffset(View child);

    int getRightOffset(View child);
}
