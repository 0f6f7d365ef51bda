/*
 * Draws face contour points as small white dots over a transparent background, together with a
 * dark blue outline rectangle. Each pass clears the canvas first, then scales every stored point
 * by scaleX and scaleY into view pixels, while the rectangle is drawn exactly as stored.
 */
package com.dralatix.moing.util.face.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.ml.vision.common.FirebaseVisionPoint

class FaceContourRenderView(context: Context, attr: AttributeSet?
): View(context, attr, 0) {

    /**
     * The dot radius is in pixels and stays the same whatever the scale.
     */
    private val pointRadius = 3f
    private val fillPaint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.white)
    }
    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
        style = Paint.Style.STROKE
    }
    private val points = mutableListOf<FirebaseVisionPoint>()
    private var boundsRect = Rect()
    private var scaleX = 1f
    private var scaleY = 1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing is skipped until the view has a non-zero size.
        if (0 != width && 0 != height) {
            // CLEAR mode wipes the previous frame's pixels, so old dots do not linger.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // Example: width 480, x 100, scaleX 1.5 gives x = 480 - 150 = 330.
            points.forEach {
                // x is mirrored horizontally
                canvas.drawCircle(
                    width - it.x * scaleX,
                    it.y * scaleY,
                    pointRadius,
                    fillPaint
                )
            }
            // The bounds rectangle gets no scaling or mirroring, unlike the points.
            canvas.drawRect(boundsRect, strokePaint)
        }
    }
}
