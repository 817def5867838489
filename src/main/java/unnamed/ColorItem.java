/*
 * Holds one swatch's colour, whether it is currently checked, and whether it belongs to the
 * background list rather than the text list.
 */
package unnamed;

/** A swatch of the text dialog's text-colour or background-colour list. */
public class ColorItem {
    public int color;
    public boolean selected;
    public boolean background;

    public ColorItem(int color, boolean selected, boolean background) {
        this.color = color;
        this.selected = selected;
        this.background = background;
    }
}
