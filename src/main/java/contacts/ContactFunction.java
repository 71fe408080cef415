package contacts;

import callbacks.ResultCallback;

import core.Done;
import core.Outcome;

import kotlin.jvm.functions.Function1;

// caseIndex 4 gives a batch id its "?" placeholder; any other hands its argument to the callback
// as an Outcome.
public final class ContactFunction implements Function1 {
    public final int caseIndex;
    public final ResultCallback callback;

    public ContactFunction(int caseIndex) {
        // Without a callback, only caseIndex 4 may be invoked; any other case throws
        // NullPointerException.
        this(caseIndex, null);
    }

    public ContactFunction(int caseIndex, ResultCallback callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 4:
                return "?";
            default:
                // The argument is wrapped as it is; Done.VALUE is returned when there is no result
                // of its own.
                callback.invoke(new Outcome(arg));
                return Done.VALUE;
        }
    }
}
