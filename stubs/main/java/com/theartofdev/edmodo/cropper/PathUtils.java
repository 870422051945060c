/*
 * Stand-in for the PathUtils of the Android-Image-Cropper library fork (com.theartofdev.edmodo.cropper),
 * which no registry serves. Written from this app's calls only: each generator fills the given Path
 * with its shape inscribed in the given bounds and returns that Path.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathUtils {

    private PathUtils() {
    }

    public static Path generateOvalPath(RectF bounds, Path path) {
        path.reset();
        path.addOval(bounds, Path.Direction.CW);
        return path;
    }

    /** Apex at the top centre, base along the bottom edge. */
    public static Path generateTrianglePath(RectF bounds, Path path) {
        path.reset();
        path.moveTo(bounds.centerX(), bounds.top);
        path.lineTo(bounds.right, bounds.bottom);
        path.lineTo(bounds.left, bounds.bottom);
        path.close();
        return path;
    }

    /** Two lobes touching the top edge, the point at the bottom centre. */
    public static Path generateHeartPath(RectF bounds, Path path) {
        float l = bounds.left, t = bounds.top, r = bounds.right, b = bounds.bottom;
        float w = bounds.width(), h = bounds.height(), cx = bounds.centerX();
        path.reset();
        path.moveTo(cx, t + h * 0.3f);
        path.cubicTo(cx - w * 0.1f, t - h * 0.05f, l, t, l, t + h * 0.32f);
        path.cubicTo(l, t + h * 0.62f, cx - w * 0.2f, t + h * 0.8f, cx, b);
        path.cubicTo(cx + w * 0.2f, t + h * 0.8f, r, t + h * 0.62f, r, t + h * 0.32f);
        path.cubicTo(r, t, cx + w * 0.1f, t - h * 0.05f, cx, t + h * 0.3f);
        path.close();
        return path;
    }

    /** A five-pointed star, one point up, stretched to the bounds. */
    public static Path generateStarPath(RectF bounds, Path path) {
        float cx = bounds.centerX(), cy = bounds.centerY();
        float rx = bounds.width() / 2f, ry = bounds.height() / 2f;
        float inner = 0.4f;
        path.reset();
        for (int i = 0; i < 10; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            float k = (i % 2 == 0) ? 1f : inner;
            float x = cx + (float) (Math.cos(angle) * rx * k);
            float y = cy + (float) (Math.sin(angle) * ry * k);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
