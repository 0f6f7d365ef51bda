/*
 * A no-argument Kotlin callback that has no effect and returns Unit for kinds 0, 1 and 2. Callers
 * use the three shared static instances, since the only state is the kind.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction0B extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitFunction0B INSTANCE_0 = new UnitFunction0B(0);
    public static final UnitFunction0B INSTANCE_1 = new UnitFunction0B(1);
    public static final UnitFunction0B INSTANCE_2 = new UnitFunction0B(2);

    public final int kind;

    public UnitFunction0B(int kind) {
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
        if (this.kind == 2) {
            return Unit.INSTANCE;
        }
        // Throwing null raises a NullPointerException, so a kind outside 0 to 2 fails here.
        throw null;
    }
}
