/*
 * Supplies the ViewModelStore of an activity or a fragment as a Kotlin Function0. Kind decides
 * which cast is applied to target, and each call asks the owner for its store again instead of
 * keeping the result.
 */
package app.util;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFunction0 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Kind 0 treats target as a ComponentActivity and kind 1 as a Fragment, so pairing a kind with
     * the wrong owner type throws a ClassCastException inside invoke.
     */
    public final int kind;
    public final Object target;

    public ViewModelStoreFunction0(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ViewModelStore invoke() {
        if (this.kind == 0) {
            ComponentActivity componentActivity = (ComponentActivity)this.target;
            ViewModelStore viewModelStore = componentActivity.getViewModelStore();
            // A null store throws here, so callers never receive null.
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
        if (this.kind == 1) {
            Fragment fragment = (Fragment)this.target;
            ViewModelStore viewModelStore2 = fragment.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore2, "viewModelStore");
            return viewModelStore2;
        }
        // Throwing null raises a NullPointerException for any kind other than 0 or 1.
        throw null;
    }
}
