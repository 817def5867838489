/*
 * Plain record with no behaviour, one per text sticker in the activity's textItems; view ties it
 * to its sticker, and the tests expect the entry to be gone once that sticker is deleted.
 */
package unnamed;

import android.graphics.Typeface;

/** A text added to the photo, with how it was drawn and the view showing it. */
public class TextItem {
    public String text;
    public Typeface typeface;
    public int color;
    public int backgroundColor;
    public TextStickerView view;

    public TextItem(String text, Typeface typeface, int color, int backgroundColor, TextStickerView view) {
        this.text = text;
        this.typeface = typeface;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.view = view;
    }
}
