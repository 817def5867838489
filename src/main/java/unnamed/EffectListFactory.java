/*
 * Builds the text dialog's font list from fixed names, each mapped to a .ttf path under
 * assets/fonts.
 */
package unnamed;

import java.util.ArrayList;

public class EffectListFactory {
    /** The fonts shipped in assets/fonts/. */
    public static ArrayList<FontItem> createFontItems() {
        ArrayList<FontItem> items = new ArrayList<>();
        for (String name : new String[]{"DejaVuSans", "DejaVuSerif-Italic", "DejaVuSansMono-Bold", "DejaVuSansCondensed-Oblique"}) {
            // The path must match the asset's file name exactly, or loading the typeface fails.
            items.add(new FontItem(name, "fonts/" + name + ".ttf"));
        }
        return items;
    }
}
