package chains;

import concurrent.FutureCompleter;

// A chain of futures; its completer may be attached once.
public class FutureChain {
    /**
     * Null until it is attached; attach it at most once.
     */
    public FutureCompleter completer;
}
