package listener;

// Holds the key of a registered listener; null once there is none.
public class ListenerHolder {
    public ListenerKey key;

    public ListenerHolder(ListenerKey key) {
        this.key = key;
    }
}
