/*
 * A no-argument Kotlin callback that does nothing and returns Unit for kind 0 or 1, reached
 * through its two shared static instances.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction0A extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitFunction0A INSTANCE_0 = new UnitFunction0A(0);
    public static final UnitFunction0A INSTANCE_1 = new UnitFunction0A(1);

    public final int kind;

    public UnitFunction0A(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 0) {
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            return Unit.INSTANCE;
        }
        // Throwing null raises a NullPointerException, so any other kind fails.
        throw null;
    }
}
