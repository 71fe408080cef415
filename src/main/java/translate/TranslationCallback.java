package translate;

import core.Done;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.functions.Function1;

// Kind 7, the only one used: the translated text answers the method call.
public final class TranslationCallback implements Function1 {
    public final MethodChannel.Result result;
    public final int kind;

    public TranslationCallback(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object text) {
        // A method call takes a single reply, so answer each call only once. kind does not change
        // the reply.
        result.success(text);
        return Done.VALUE;
    }
}
