// Stand-in for a small callback wrapper of an outside library (not served here): kind 20 runs a
// Runnable, kind 27 hands a success result to a Function1.
package io.sentry.cache;

import kotlin.jvm.functions.Function1;

import tasks.SuccessListener;

public final class g_2 implements Runnable, SuccessListener {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }

    @Override
    public void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }
}
