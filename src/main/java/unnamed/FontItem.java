/*
 * Pairs a font's shown name with its assets path, which FontAdapter loads as a Typeface for
 * display.
 */
package unnamed;

/** A font of the text dialog: its shown name and its path in the assets. */
public class FontItem {
    public String name;
    public String fontPath;

    public FontItem(String name, String fontPath) {
        this.name = name;
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return fontPath;
    }
}
