/*
 * A no-argument Kotlin callback returning Unit that sets the alpha of the card on a gallery detail
 * screen. The constructor fixes the branch and the binding in final fields, so each invocation of
 * one instance repeats the same change.
 */
package app.collection.dalvario.detail;

import android.widget.FrameLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import app.ui.binding.DalvaRioDetailBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 makes the card fully opaque. Kind 1 makes it transparent and then passes the motion
 * layout to clearTransitionCallbacks. Target must be a DalvaRioDetailBaseBinding.
 */
public final class GalleryCardFadeFunction0 extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Selects the branch in invoke; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Stored as Object and cast on every invoke, so a wrong type surfaces as a ClassCastException
     * only when the callback runs.
     */
    public final Object target;

    public GalleryCardFadeFunction0(int kind, Object target) {
        // Declares an arity of zero to the Kotlin Lambda base, as Function0 requires.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 0) {
            DalvaRioDetailBaseBinding binding = (DalvaRioDetailBaseBinding)this.target;
            FrameLayout frameLayout = binding.cardView;
            // A null view makes this throw, with the given label in the message.
            Intrinsics.checkNotNullExpressionValue(frameLayout, "collectionVideoCardView");
            frameLayout.setAlpha(1.0f);
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            DalvaRioDetailBaseBinding binding2 = (DalvaRioDetailBaseBinding)this.target;
            FrameLayout frameLayout2 = binding2.cardView;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "collectionVideoCardView");
            frameLayout2.setAlpha(0.0f);
            MotionLayout motionLayout = binding2.motionLayout;
            Intrinsics.checkNotNullExpressionValue(motionLayout, "collectionMotionLayout");
            app.util.ViewExtensionsKt.clearTransitionCallbacks(motionLayout);
            return Unit.INSTANCE;
        }
        // Throwing null raises a NullPointerException, so any kind other than 0 or 1 ends here.
        throw null;
    }
}
