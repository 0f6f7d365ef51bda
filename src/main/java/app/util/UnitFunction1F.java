/*
 * A one-argument Kotlin callback that accepts a MaterialDialog, only guards against null and
 * returns Unit, leaving the dialog as it is. The three kinds share this behaviour and are reused
 * through static instances.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction1F extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final UnitFunction1F INSTANCE_0 = new UnitFunction1F(0);
    public static final UnitFunction1F INSTANCE_1 = new UnitFunction1F(1);
    public static final UnitFunction1F INSTANCE_2 = new UnitFunction1F(2);

    public final int kind;

    public UnitFunction1F(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        if (this.kind == 0) {
            // A wrong argument type throws a ClassCastException at the cast, and a null gets past
            // the cast but is refused here.
            Intrinsics.checkNotNullParameter((MaterialDialog)value, "it");
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            Intrinsics.checkNotNullParameter((MaterialDialog)value, "it");
            return Unit.INSTANCE;
        }
        if (this.kind == 2) {
            Intrinsics.checkNotNullParameter((MaterialDialog)value, "it");
            return Unit.INSTANCE;
        }
        // Throwing null raises a NullPointerException for any kind other than 0 to 2.
        throw null;
    }
}
