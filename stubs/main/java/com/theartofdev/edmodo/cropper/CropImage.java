/*
 * Stand-in for the CropImage helper of the Android-Image-Cropper library fork (com.theartofdev.edmodo.cropper),
 * which no registry serves. Written from this app's calls only: toShapeBitmap keeps the pixels inside
 * a closed path and makes the rest transparent. The mask is filled row by row from the path's outline
 * (even-odd rule), so the result is the same on every graphics back end.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.util.Arrays;

public final class CropImage {

    private CropImage() {
    }

    /** Returns a new ARGB_8888 bitmap of the same size; the input is left as it is. */
    public static Bitmap toShapeBitmap(Bitmap bitmap, Path path) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // approximate gives (fraction, x, y) triples along the outline.
        float[] outline = path.approximate(0.5f);
        int count = outline.length / 3;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = outline[i * 3 + 1];
            ys[i] = outline[i * 3 + 2];
        }

        float[] crossings = new float[Math.max(count, 1)];
        for (int y = 0; y < height; y++) {
            float sampleY = y + 0.5f;
            int found = 0;
            for (int i = 0; i < count; i++) {
                int j = (i + 1) % count;
                float y1 = ys[i], y2 = ys[j];
                if ((y1 <= sampleY && y2 > sampleY) || (y2 <= sampleY && y1 > sampleY)) {
                    crossings[found++] = xs[i] + (sampleY - y1) / (y2 - y1) * (xs[j] - xs[i]);
                }
            }
            Arrays.sort(crossings, 0, found);
            int row = y * width;
            int x = 0;
            for (int k = 0; k + 1 < found; k += 2) {
                int start = Math.max(0, Math.min(width, Math.round(crossings[k])));
                int end = Math.max(0, Math.min(width, Math.round(crossings[k + 1])));
                for (; x < start; x++) {
                    pixels[row + x] = 0;
                }
                x = Math.max(x, end);
            }
            for (; x < width; x++) {
                pixels[row + x] = 0;
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
