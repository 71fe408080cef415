package contactsync;

import kotlin.jvm.functions.Function1;

// A joinToString transform that turns each batch id into one "?" placeholder; the kind says which
// query it serves.
public final class SelectionFunction implements Function1 {
    public final int kind;

    public SelectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object id) {
        // Every id becomes "?", so n ids joined with ", " give n placeholders.
        return "?";
    }
}
