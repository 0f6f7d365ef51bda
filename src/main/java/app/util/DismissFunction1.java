package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Three shared callbacks that dismiss the Dialog passed in and return Unit. All three kinds behave
 * the same.
 */
public final class DismissFunction1 extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final DismissFunction1 INSTANCE_0 = new DismissFunction1(0);
    public static final DismissFunction1 INSTANCE_1 = new DismissFunction1(1);
    public static final DismissFunction1 INSTANCE_2 = new DismissFunction1(2);

    public final int kind;

    public DismissFunction1(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object p1) {
        int i = this.kind;
        if (i == 0) {
            MaterialDialog it = (MaterialDialog)p1;
            // A null dialog throws here, before dismiss is called. A non-Dialog argument throws
            // ClassCastException.
            Intrinsics.checkNotNullParameter(it, "it");
            it.dismiss();
            return Unit.INSTANCE;
        }
        if (i == 1) {
            MaterialDialog it2 = (MaterialDialog)p1;
            Intrinsics.checkNotNullParameter(it2, "it");
            it2.dismiss();
            return Unit.INSTANCE;
        }
        if (i == 2) {
            MaterialDialog it3 = (MaterialDialog)p1;
            Intrinsics.checkNotNullParameter(it3, "it");
            it3.dismiss();
            return Unit.INSTANCE;
        }
        // Any kind other than 0 to 2 throws NullPointerException.
        throw null;
    }
}
