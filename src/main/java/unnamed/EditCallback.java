/*
 * Lets a sticker view report selection and deletion without knowing which screen holds it.
 */
package unnamed;

/** What a TextStickerView calls when it is touched or its delete handle is hit. */
public interface EditCallback {
    void onSelect(TextStickerView view);

    void onDelete(TextStickerView view);
}
