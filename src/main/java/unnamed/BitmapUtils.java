/*
 * Picks a BitmapFactory inSampleSize from the options' outWidth and outHeight.
 */
package unnamed;

import android.graphics.BitmapFactory;

public class BitmapUtils {

    /** Largest power of 2 that keeps both decoded sides at least the requested size (1 at least). */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        // Example: 4000x3000 with a 500x500 request. Halving to 2000x1500 and then 1000x750
        // passes, but 500x375 fails, so 4 is returned.
        while (options.outWidth / (size * 2) >= Math.max(reqWidth, 1)
                && options.outHeight / (size * 2) >= Math.max(reqHeight, 1)) {
            size *= 2;
        }
        return size;
    }
}
