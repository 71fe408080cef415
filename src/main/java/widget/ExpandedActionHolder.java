package widget;

import menu.ExpandableActionView;

// Holds the toolbar's currently expanded action view, if any.
public class ExpandedActionHolder {
    /**
     * Stays null until an expanded action view is assigned.
     */
    public ExpandableActionView expandedItem;
}
