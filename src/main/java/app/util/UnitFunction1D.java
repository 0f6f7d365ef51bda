/*
 * A one-argument Kotlin callback that checks a MaterialDialog argument against null and returns
 * Unit, doing nothing with the dialog. Both kinds act the same and are shared through two static
 * instances.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction1D extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final UnitFunction1D INSTANCE_0 = new UnitFunction1D(0);
    public static final UnitFunction1D INSTANCE_1 = new UnitFunction1D(1);

    public final int kind;

    public UnitFunction1D(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        if (this.kind == 0) {
            // The cast precedes the check, so a wrong type throws a ClassCastException and a null
            // throws from the check.
            Intrinsics.checkNotNullParameter((MaterialDialog)value, "it");
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            Intrinsics.checkNotNullParameter((MaterialDialog)value, "it");
            return Unit.INSTANCE;
        }
        // Kinds other than 0 or 1 throw a NullPointerException.
        throw null;
    }
}
