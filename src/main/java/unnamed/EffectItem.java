/*
 * Pairs an effect's shown name with the drawable id that EffectAdapter loads as its thumbnail.
 */
package unnamed;

/** One effect of the editor's list: its name and thumbnail. */
public class EffectItem {
    public String name;
    public int thumbRes;

    public EffectItem(String name, int thumbRes) {
        this.name = name;
        this.thumbRes = thumbRes;
    }
}
