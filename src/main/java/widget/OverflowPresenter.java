package widget;

// Presents a toolbar's overflow menu and knows whether it is showing.
public class OverflowPresenter {
    public boolean showing;

    public boolean isOverflowShowing() {
        return showing;
    }

    /**
     * Only sets the flag; nothing in this class sets it back to false.
     */
    public void showOverflowMenu() {
        showing = true;
    }
}
