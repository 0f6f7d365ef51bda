/*
 * A no-argument Kotlin callback returning Unit that sets the alpha of a detail screen's video
 * card. Both the branch and the binding are fixed in the constructor and stored in final fields,
 * so an instance does the same work every time it is invoked.
 */
package app.collection;

import android.widget.FrameLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import app.ui.binding.CollectionDetailBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 makes the video card fully opaque. Kind 1 makes it transparent and then passes the motion
 * layout to clearTransitionCallbacks. Target must be a CollectionDetailBaseBinding.
 */
public final class CollectionCardFadeFunction0 extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Picks the branch in invoke; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside invoke, so a wrong type fails with a ClassCastException
     * only when the callback runs, not at construction.
     */
    public final Object target;

    public CollectionCardFadeFunction0(int kind, Object target) {
        // Declares an arity of zero to the Kotlin Lambda base, which matches Function0.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 0) {
            CollectionDetailBaseBinding binding = (CollectionDetailBaseBinding)this.target;
            FrameLayout frameLayout = binding.collectionVideoCardView;
            // If the view is null this throws, and the message carries the given label.
            Intrinsics.checkNotNullExpressionValue(frameLayout, "collectionVideoCardView");
            frameLayout.setAlpha(1.0f);
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            CollectionDetailBaseBinding binding2 = (CollectionDetailBaseBinding)this.target;
            FrameLayout frameLayout2 = binding2.collectionVideoCardView;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "collectionVideoCardView");
            frameLayout2.setAlpha(0.0f);
            MotionLayout motionLayout = binding2.motionLayout;
            Intrinsics.checkNotNullExpressionValue(motionLayout, "collectionMotionLayout");
            app.util.ViewExtensionsKt.clearTransitionCallbacks(motionLayout);
            return Unit.INSTANCE;
        }
        // Throwing null raises a NullPointerException, so any kind other than 0 or 1 fails here.
        throw null;
    }
}
