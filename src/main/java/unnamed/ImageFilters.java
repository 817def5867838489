/*
 * Applies one of nineteen fixed colour effects to an ImageView by copying a 3x3 RGB gain table
 * into the shared static colorMatrix and setting a ColorMatrixColorFilter built from it. The named
 * methods are fixed shortcuts that call apply with their row index into GAINS. Because the matrix
 * is shared and only its nine gain cells are written, everything else in it, including the alpha
 * row and whatever another caller placed in the offset column, carries over into every filter made
 * here.
 */
package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's effects. Each writes its RGB gains into the shared 4x5 colorMatrix and leaves the
 * offset column (indices 4, 9, 14) to the brightness bar, so both combine in one filter.
 */
public class ImageFilters {

    /**
     * Must be allocated before the first apply, since nothing here creates it, and must hold the
     * full 20 floats of a 4x5 matrix because ColorMatrixColorFilter reads it as one.
     */
    public static float[] colorMatrix;

    /** 3x3 RGB gains per effect, in the editor's list order (18 = the extra effect). */
    static final float[][] GAINS = {
        {1, 0, 0, 0, 1, 0, 0, 0, 1},                                             // original
        {.299f, .587f, .114f, .299f, .587f, .114f, .299f, .587f, .114f},          // grey
        {.393f, .769f, .189f, .349f, .686f, .168f, .272f, .534f, .131f},          // sepia
        {1.3f, 0, 0, 0, 1.3f, 0, 0, 0, 1.3f},                                     // bloom
        {1.2f, 0, 0, 0, 1, 0, 0, 0, .8f},                                         // akkao
        {.5f, .4f, .2f, .3f, .6f, .1f, .2f, .3f, .4f},                            // old
        {.3f, .59f, .11f, .3f, .59f, .11f, .35f, .65f, .2f},                      // moon
        {.4f, 0, 0, 0, .5f, 0, 0, 0, .9f},                                        // night
        {1.2f, .2f, 0, .1f, 1, 0, 0, 0, .5f},                                     // gold
        {.7f, 0, 0, 0, .9f, 0, 0, 0, 1.4f},                                       // blue
        {1.1f, 0, .1f, 0, .85f, 0, .1f, 0, 1.05f},                                // charm
        {1.6f, -.5f, -.1f, -.2f, 1.3f, -.1f, -.2f, -.5f, 1.7f},                   // happy
        {1.2f, 0, .2f, 0, .9f, .2f, .2f, 0, 1.2f},                                // candy
        {.6f, .2f, .05f, .1f, .7f, .05f, .1f, .2f, .55f},                         // smoky
        {.8f, 0, 0, 0, 1.3f, 0, 0, 0, .8f},                                       // green
        {2.2f, -1, -.2f, -.4f, 1.6f, -.2f, -.4f, -1, 2.4f},                       // toon
        {.9f, .1f, 0, 0, .8f, .2f, .1f, .2f, 1.1f},                               // moonrise
        {.2f, .3f, .1f, .2f, .3f, .2f, .3f, .4f, .6f},                            // midnight
        {0, 0, 1, 0, 1, 0, 1, 0, 0},                                              // extra: red/blue swap
    };

    /**
     * effect must be between 0 and 18; any other value throws ArrayIndexOutOfBoundsException from
     * GAINS. Each RGB output becomes a gain-weighted sum of the input channels; the grey row, for
     * example, gives every channel 0.299 R + 0.587 G + 0.114 B.
     */
    static void apply(ImageView imageView, int effect) {
        for (int i = 0; i < 9; i++) {
            // i / 3 * 5 + i % 3 maps the row-major 3x3 index i into the 4x5 layout: i = 5 (row 1,
            // column 2) gives 1*5 + 2 = 7, and i = 8 gives 2*5 + 2 = 12. Columns 3 and 4 and row 3
            // are never written.
            colorMatrix[i / 3 * 5 + i % 3] = GAINS[effect][i];
        }
        // Replaces any colour filter the view already had.
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * The method order follows the GAINS rows; a new effect needs both a new row and a method that
     * passes its matching index.
     */
    public static void applyOriginal(ImageView v) { apply(v, 0); }
    public static void applyGrey(ImageView v) { apply(v, 1); }
    public static void applySepia(ImageView v) { apply(v, 2); }
    public static void applyBloom(ImageView v) { apply(v, 3); }
    public static void applyAkkao(ImageView v) { apply(v, 4); }
    public static void applyOld(ImageView v) { apply(v, 5); }
    public static void applyMoon(ImageView v) { apply(v, 6); }
    public static void applyNight(ImageView v) { apply(v, 7); }
    public static void applyGold(ImageView v) { apply(v, 8); }
    public static void applyBlue(ImageView v) { apply(v, 9); }
    public static void applyCharm(ImageView v) { apply(v, 10); }
    public static void applyHappy(ImageView v) { apply(v, 11); }
    public static void applyCandy(ImageView v) { apply(v, 12); }
    public static void applySmoky(ImageView v) { apply(v, 13); }
    public static void applyGreen(ImageView v) { apply(v, 14); }
    public static void applyToon(ImageView v) { apply(v, 15); }
    public static void applyMoonrise(ImageView v) { apply(v, 16); }
    public static void applyMidnight(ImageView v) { apply(v, 17); }
    public static void applyExtraEffect(ImageView v) { apply(v, 18); }
}
