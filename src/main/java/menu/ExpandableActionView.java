package menu;

// A menu item whose action view can expand in place and be collapsed again.
public interface ExpandableActionView {
    boolean collapseActionView();
}
