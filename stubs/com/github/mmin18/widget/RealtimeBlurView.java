package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (not served by the registry): before each
 * frame it draws what lies under it in the window into a bitmap a quarter of its size, box-blurs
 * that and shows it under a white overlay. It reads no attributes: blur radius 10dp, overlay
 * #AAFFFFFF, as the library's defaults.
 */
public class RealtimeBlurView extends View {
    private static final float DOWNSAMPLE_FACTOR = 4;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;
    /** Thrown by draw() while capturing, so nothing drawn above this view gets into the blur. */
    private static final RuntimeException STOP = new RuntimeException();

    /**
     * Fixed when the view is built, since this stub reads no attributes and has no setters, unlike
     * the library's view, whose blur radius, downsample factor and overlay colour can be changed
     * at run time with setBlurRadius, setDownsampleFactor and setOverlayColor.
     */
    private final float blurRadius;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();
    private final Rect target = new Rect();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private boolean rendering;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        capture();
        return true;
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    private void capture() {
        if (!isShown() || getWidth() == 0 || getHeight() == 0) return;
        int width = Math.max(1, (int) (getWidth() / DOWNSAMPLE_FACTOR));
        int height = Math.max(1, (int) (getHeight() / DOWNSAMPLE_FACTOR));
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        View root = getRootView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(location);
        bitmap.eraseColor(0);
        int saveCount = bitmapCanvas.save();
        bitmapCanvas.scale(width / (float) getWidth(), height / (float) getHeight());
        bitmapCanvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        rendering = true;
        try {
            root.draw(bitmapCanvas);
        } catch (RuntimeException e) {
            if (e != STOP) throw e;
        } finally {
            rendering = false;
            bitmapCanvas.restoreToCount(saveCount);
        }
        blur(bitmap, Math.max(1, Math.round(blurRadius / DOWNSAMPLE_FACTOR)));
    }

    /** A horizontal then a vertical box blur of the given radius. */
    private static void blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] out = new int[pixels.length];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, out, width, height, radius, 1, width);
        boxBlur(out, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Blurs each of lines lines of length pixels, step apart within a line and lineStep apart. */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[base + k * step];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (rendering) throw STOP;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            source.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            target.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, source, target, paint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
