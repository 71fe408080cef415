/*
 * Runnable bound to one toolbar that performs one of two deferred actions chosen by kind: kind 0
 * collapses the expanded action view, and any other value shows the overflow menu.
 */
package widget;

import androidx.appcompat.widget.Toolbar;

import menu.ExpandableActionView;

public final class ToolbarTask implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar,int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Collapse the currently expanded action view, if there is one
                ExpandedActionHolder holder = toolbar.expandedMenuPresenter;
                // The holder is null when there is no expanded presenter, and the check on
                // actionView covers both that case and a holder with no expanded item.
                ExpandableActionView actionView =
                        holder == null ? null : holder.expandedItem;
                if (actionView != null) {
                    actionView.collapseActionView();
                }
                return;
            default:
                toolbar.showOverflowMenu();
        }
    }
}
