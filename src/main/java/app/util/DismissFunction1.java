/*
 * A one-argument Kotlin callback that casts its argument to a MaterialDialog, checks that it is
 * not null and dismisses it, then returns Unit. All three kinds run the same steps, and callers
 * share the static instances instead of building new ones.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissFunction1 extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Stateless apart from kind, so these three shared instances can be reused anywhere.
     */
    public static final DismissFunction1 INSTANCE_0 = new DismissFunction1(0);
    public static final DismissFunction1 INSTANCE_1 = new DismissFunction1(1);
    public static final DismissFunction1 INSTANCE_2 = new DismissFunction1(2);

    public final int kind;

    public DismissFunction1(int kind) {
        // Declares an arity of one to the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        if (this.kind == 0) {
            MaterialDialog dialog = (MaterialDialog)value;
            // The cast comes first, so a non-dialog argument fails with a ClassCastException,
            // while a null passes the cast and is then rejected here with an exception.
            Intrinsics.checkNotNullParameter(dialog, "it");
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            MaterialDialog dialog = (MaterialDialog)value;
            Intrinsics.checkNotNullParameter(dialog, "it");
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        if (this.kind == 2) {
            MaterialDialog dialog = (MaterialDialog)value;
            Intrinsics.checkNotNullParameter(dialog, "it");
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // Any kind outside 0 to 2 throws a NullPointerException.
        throw null;
    }
}
