package view;

// A menu provider registered with a menu host; its owner hears when the menu closes.
public class MenuProviderEntry {
    public interface Owner {
        void onMenuClosed();
    }

    public final Owner owner;

    public MenuProviderEntry(Owner owner) {
        // The entry keeps a strong reference to owner for as long as it lives.
        this.owner = owner;
    }
}
