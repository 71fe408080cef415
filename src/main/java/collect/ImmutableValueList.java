package collect;

public final class ImmutableValueList {
    public static final ValueIterator EMPTY_ITERATOR = new ValueIterator(new Object[0]);

    private ImmutableValueList() {
    }
}
