/*
 * Stand-in for the CropImageView of the Android-Image-Cropper library fork (com.theartofdev.edmodo.cropper),
 * which no registry serves. Written from this app's calls only (editor crop panel, photo crop dialog,
 * capture preview): it shows a bitmap fitted in the view with a crop window on top, which the user moves
 * by dragging inside it and resizes by dragging its corners and edges. The window may keep a fixed
 * aspect ratio and carries a shape (drawn as the window outline; the app masks the result itself).
 * Rotation and flips turn the image's pixels, cropping copies the window's pixels; the crop rect is kept
 * in image pixels.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that draws the bitmap scaled to fit inside its padding, dims everything outside the crop
 * window and turns touches on the window's edges, corners or inside into resizing or moving that
 * window, which is held in image pixels and mapped to the screen through the fit scale. Rotating
 * and flipping rewrite the bitmap's own pixels and remap the window to match, so the view keeps no
 * separate rotation or flip state. getCroppedImage copies the window's pixels at once, while
 * getCroppedImageAsync copies them on a worker thread and reports back on the main thread.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE,
        OVAL,
        TRIANGLE,
        HEART,
        STAR,
        /** A full-width window whose top and bottom edges move. */
        RECTANGLE_VERTICAL_ONLY,
        /** A full-height window whose left and right edges move. */
        RECTANGLE_HORIZONTAL_ONLY
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    /** The crop window in image pixels. */
    private final RectF crop = new RectF();
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private OnCropImageCompleteListener completeListener;

    private final RectF imageBounds = new RectF();
    private float scale = 1f;
    private int touchHandle = NONE;
    private float lastX, lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path dimPath = new Path();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        completeListener = listener;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        fitShapeLimits();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        if (fixedAspectRatio) {
            fitAspectRatio();
        }
        invalidate();
    }

    /** Also fixes the ratio, as the window then keeps aspectX:aspectY. */
    public void setAspectRatio(int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        setFixedAspectRatio(true);
    }

    /** The window goes back to the whole image (or the largest centred window of the fixed ratio). */
    public void resetCropRect() {
        if (bitmap != null) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (fixedAspectRatio) {
                fitAspectRatio();
            }
        } else {
            crop.setEmpty();
        }
        invalidate();
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        crop.round(rect);
        return rect;
    }

    /** The rect is clipped to the image; null does nothing. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        crop.set(rect);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** degrees is taken in steps of 90, clockwise for positive values. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        // Only whole quarter turns are applied, because the integer division drops any remainder,
        // so 45 does nothing and 135 turns once, unlike the library, which accepts any angle.
        // Negative values wrap round instead: -90 gives ((-1 % 4) + 4) % 4 = 3 clockwise turns.
        int turns = ((degrees / 90) % 4 + 4) % 4;
        for (int i = 0; i < turns; i++) {
            int h = bitmap.getHeight();
            bitmap = transform(bitmap, TRANSFORM_ROTATE_CW);
            crop.set(h - crop.bottom, crop.left, h - crop.top, crop.right);
        }
        if (fixedAspectRatio) {
            fitAspectRatio();
        }
        fitShapeLimits();
        invalidate();
    }

    public void flipImageHorizontally() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        bitmap = transform(bitmap, TRANSFORM_FLIP_H);
        crop.set(w - crop.right, crop.top, w - crop.left, crop.bottom);
        invalidate();
    }

    public void flipImageVertically() {
        if (bitmap == null) {
            return;
        }
        int h = bitmap.getHeight();
        bitmap = transform(bitmap, TRANSFORM_FLIP_V);
        crop.set(crop.left, h - crop.bottom, crop.right, h - crop.top);
        invalidate();
    }

    /** The pixels inside the crop window as a new bitmap, or null when there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        int[] pixels = new int[rect.width() * rect.height()];
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
        Bitmap result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return result;
    }

    /**
     * Crops on a worker thread and hands the result (or the error) to the complete listener on the
     * main thread.
     */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        new Thread(() -> {
            CropResult result;
            try {
                if (source == null || rect == null || rect.isEmpty()) {
                    throw new IllegalStateException("No image to crop");
                }
                int[] pixels = new int[rect.width() * rect.height()];
                source.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
                Bitmap cropped = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                cropped.setPixels(pixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
                result = new CropResult(cropped, null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            final CropResult done = result;
            mainHandler.post(() -> {
                if (completeListener != null) {
                    completeListener.onCropImageComplete(this, done);
                }
            });
        }, "CropImageView-crop").start();
    }

    private static final int TRANSFORM_ROTATE_CW = 0, TRANSFORM_FLIP_H = 1, TRANSFORM_FLIP_V = 2;

    private static Bitmap transform(Bitmap source, int kind) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] src = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        int outW = kind == TRANSFORM_ROTATE_CW ? h : w;
        int outH = kind == TRANSFORM_ROTATE_CW ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int to;
                if (kind == TRANSFORM_ROTATE_CW) {
                    to = x * outW + (h - 1 - y);
                } else if (kind == TRANSFORM_FLIP_H) {
                    to = y * w + (w - 1 - x);
                } else {
                    to = (h - 1 - y) * w + x;
                }
                dst[to] = src[y * w + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        result.setPixels(dst, 0, outW, 0, 0, outW, outH);
        return result;
    }

    /** The window becomes the largest aspectX:aspectY window centred in the image. */
    private void fitAspectRatio() {
        if (bitmap == null) {
            return;
        }
        float ratio = aspectX / (float) aspectY;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        float cx = bitmap.getWidth() / 2f;
        float cy = bitmap.getHeight() / 2f;
        crop.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** The one-direction shapes span the image in the other direction. */
    private void fitShapeLimits() {
        if (bitmap == null) {
            return;
        }
        if (cropShape == CropShape.RECTANGLE_VERTICAL_ONLY) {
            crop.left = 0;
            crop.right = bitmap.getWidth();
        } else if (cropShape == CropShape.RECTANGLE_HORIZONTAL_ONLY) {
            crop.top = 0;
            crop.bottom = bitmap.getHeight();
        }
    }

    private void keepInside() {
        float dx = 0, dy = 0;
        if (crop.left < 0) dx = -crop.left;
        else if (crop.right > bitmap.getWidth()) dx = bitmap.getWidth() - crop.right;
        if (crop.top < 0) dy = -crop.top;
        else if (crop.bottom > bitmap.getHeight()) dy = bitmap.getHeight() - crop.bottom;
        crop.offset(dx, dy);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    private void updateImageBounds() {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || availW <= 0 || availH <= 0) {
            imageBounds.setEmpty();
            return;
        }
        scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (availW - w) / 2;
        float top = getPaddingTop() + (availH - h) / 2;
        imageBounds.set(left, top, left + w, top + h);
    }

    private RectF cropOnView() {
        return new RectF(imageBounds.left + crop.left * scale, imageBounds.top + crop.top * scale,
                imageBounds.left + crop.right * scale, imageBounds.top + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateImageBounds();
        if (bitmap == null || imageBounds.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageBounds, bitmapPaint);
        RectF window = cropOnView();
        switch (cropShape) {
            case OVAL:
                PathUtils.generateOvalPath(window, shapePath);
                break;
            case TRIANGLE:
                PathUtils.generateTrianglePath(window, shapePath);
                break;
            case HEART:
                PathUtils.generateHeartPath(window, shapePath);
                break;
            case STAR:
                PathUtils.generateStarPath(window, shapePath);
                break;
            default:
                shapePath.reset();
                shapePath.addRect(window, Path.Direction.CW);
                break;
        }
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(imageBounds, Path.Direction.CW);
        dimPath.addPath(shapePath);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawPath(shapePath, borderPaint);
        if (cropShape != CropShape.RECTANGLE) {
            canvas.drawRect(window, borderPaint);
        }
        float r = borderPaint.getStrokeWidth() * 3;
        canvas.drawCircle(window.left, window.top, r, handlePaint);
        canvas.drawCircle(window.right, window.top, r, handlePaint);
        canvas.drawCircle(window.left, window.bottom, r, handlePaint);
        canvas.drawCircle(window.right, window.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateImageBounds();
                touchHandle = findHandle(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (touchHandle != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchHandle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchHandle != NONE && scale > 0) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    lastX = event.getX();
                    lastY = event.getY();
                    moveWindow(dx, dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchHandle = NONE;
                return true;
            default:
                return true;
        }
    }

    private int findHandle(float x, float y) {
        RectF window = cropOnView();
        float slop = 24 * getResources().getDisplayMetrics().density;
        int handle = NONE;
        boolean inY = y > window.top - slop && y < window.bottom + slop;
        boolean inX = x > window.left - slop && x < window.right + slop;
        if (inY && Math.abs(x - window.left) < slop) handle |= LEFT;
        else if (inY && Math.abs(x - window.right) < slop) handle |= RIGHT;
        if (inX && Math.abs(y - window.top) < slop) handle |= TOP;
        else if (inX && Math.abs(y - window.bottom) < slop) handle |= BOTTOM;
        if (cropShape == CropShape.RECTANGLE_VERTICAL_ONLY) handle &= ~(LEFT | RIGHT);
        if (cropShape == CropShape.RECTANGLE_HORIZONTAL_ONLY) handle &= ~(TOP | BOTTOM);
        if (handle == NONE && window.contains(x, y)) handle = MOVE;
        return handle;
    }

    private void moveWindow(float dx, float dy) {
        float min = Math.min(40f, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        float imgW = bitmap.getWidth();
        float imgH = bitmap.getHeight();
        if (touchHandle == MOVE) {
            crop.offset(dx, dy);
            keepInside();
            return;
        }
        if (fixedAspectRatio) {
            boolean corner = (touchHandle & (LEFT | RIGHT)) != 0 && (touchHandle & (TOP | BOTTOM)) != 0;
            if (!corner) {
                return;
            }
            float ratio = aspectX / (float) aspectY;
            float anchorX = (touchHandle & LEFT) != 0 ? crop.right : crop.left;
            float anchorY = (touchHandle & TOP) != 0 ? crop.bottom : crop.top;
            float w = crop.width() + ((touchHandle & LEFT) != 0 ? -dx : dx);
            float maxW = (touchHandle & LEFT) != 0 ? anchorX : imgW - anchorX;
            float maxH = (touchHandle & TOP) != 0 ? anchorY : imgH - anchorY;
            w = Math.max(min, Math.min(w, Math.min(maxW, maxH * ratio)));
            float h = w / ratio;
            float left = (touchHandle & LEFT) != 0 ? anchorX - w : anchorX;
            float top = (touchHandle & TOP) != 0 ? anchorY - h : anchorY;
            crop.set(left, top, left + w, top + h);
            return;
        }
        if ((touchHandle & LEFT) != 0) crop.left = clamp(crop.left + dx, 0, crop.right - min);
        if ((touchHandle & RIGHT) != 0) crop.right = clamp(crop.right + dx, crop.left + min, imgW);
        if ((touchHandle & TOP) != 0) crop.top = clamp(crop.top + dy, 0, crop.bottom - min);
        if ((touchHandle & BOTTOM) != 0) crop.bottom = clamp(crop.bottom + dy, crop.top + min, imgH);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
