/*
 * Reads textInput and styles the activity's previewText with the current font, the text colour and
 * the selected background colour. It then captures previewText as a bitmap and trims it with
 * cropToContent. The trimmed bitmap becomes a TextStickerView over mainFrame, and a TextItem in
 * textItems records the same styling together with that view. Hiding the keyboard and dismissing
 * the dialog run on every path.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import welbetor.photoeditor.activity.PhotoEditActivity;

/**
 * Done in the text dialog: draws the entered text with its font, colour and background into a
 * bitmap, puts it on the photo as a selected TextStickerView and closes the dialog.
 */
public class TextDoneClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;
    public TextView txtEnteredText;
    public Dialog dialog;

    public TextDoneClickListener(PhotoEditActivity activity, TextView txtEnteredText, Dialog dialog) {
        this.activity = activity;
        this.txtEnteredText = txtEnteredText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhotoEditActivity a = activity;
        String text = a.textInput.getText().toString();
        // Empty input adds nothing, yet still falls through to the lines that close the dialog.
        if (!text.isEmpty()) {
            txtEnteredText.setText(text);
            // The background comes from the adapter's selection at the moment Done is pressed.
            int background = a.backgroundColorAdapter.getSelectedColor();
            TextView preview = a.previewText;
            preview.setText(text);
            preview.setTypeface(a.fontTypeface);
            preview.setTextColor(a.textColor);
            preview.setBackgroundColor(background);
            preview.setTextSize(32);
            preview.setPadding(12, 6, 12, 6);
            Bitmap cropped = a.cropToContent(PhotoEditActivity.captureView(preview));
            // When cropToContent gives null, no sticker and no TextItem is created.
            if (cropped != null) {
                TextStickerView view = new TextStickerView(a, cropped, a.editCallback);
                // MATCH_PARENT (-1) in both directions; added last, so it lies above all earlier
                // children.
                a.mainFrame.addView(view, new FrameLayout.LayoutParams(-1, -1));
                a.textItems.add(new TextItem(text, a.fontTypeface, a.textColor, background, view));
                a.selectTextSticker(view);
            }
        }
        a.inputMethodManager.hideSoftInputFromWindow(a.textInput.getWindowToken(), 0);
        dialog.dismiss();
    }
}
