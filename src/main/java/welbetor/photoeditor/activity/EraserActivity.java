/*
 * Loads the image named by the "imageUri" extra, scales it to fit the area between a top bar and a
 * footer, and shows it in an EraserView added to mainLayout. One onClick handler drives every tool
 * button: it switches the EraserView mode, sets brush offsets, shows or hides the erase and
 * magic-wand panels, mirrors, undoes, redoes and cycles the background. onCreate must create
 * eraserView before calling initViews, because initViews reads it through updateRedoButton. Next
 * stores the result in the static resultBitmap, starts MainActivity, and then shows the
 * interstitial requested in onCreate if it has loaded.
 */
package welbetor.photoeditor.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import gelongstudio.welbetor.photoeditor.R;

import java.io.IOException;

import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.AdIds;
import unnamed.AdRequestConfig;
import unnamed.EraserBackClickListener;
import unnamed.EraserView;
import unnamed.MagicSeekBarListener;

public class EraserActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and stays set after this activity finishes; it is
     * written only when Next is clicked.
     */
    public static Bitmap resultBitmap;
    public EraserView eraserView;
    public RelativeLayout mainLayout, eraserLayout, magicWandLayout;
    public SeekBar magicSeekBar;
    public ImageView undoButton, redoButton, nextButton, backButton, colorButton;
    public ImageView eraseButton, magicButton, mirrorButton, positionButton,
            eraseSubButton, unEraseSubButton,
            brushSize1Button, brushSize2Button, brushSize3Button,
            brushSize4Button, magicRemoveButton, magicRestoreButton;
    /**
     * Holds the decoded image first, then the scaled copy made in onCreate.
     */
    public Bitmap sourceBitmap;
    /**
     * Pixel sizes computed once in onCreate. colorIndex is the current background style, kept
     * within 0 to 2 by the modulo in onClick.
     */
    public int toolbarHeight, footerHeight, screenWidth, scaledWidth, scaledHeight, canvasHeight,
            colorIndex = 0;
    public double density, screenRatio, bitmapRatio;
    public ContentResolver contentResolver;
    public AdController adController;

    /**
     * Precondition: eraserView must already exist, since updateRedoButton below calls it.
     */
    public void initViews() {
        eraseButton = findViewById(R.id.eraseButton);
        eraseButton.setOnClickListener(this);
        magicButton = findViewById(R.id.magicButton);
        magicButton.setOnClickListener(this);
        mirrorButton = findViewById(R.id.mirrorButton);
        mirrorButton.setOnClickListener(this);

        positionButton = findViewById(R.id.positionButton);
        positionButton.setOnClickListener(this);
        eraseSubButton = findViewById(R.id.erase_sub_button);
        eraseSubButton.setOnClickListener(this);
        unEraseSubButton = findViewById(R.id.unerase_sub_button);
        unEraseSubButton.setOnClickListener(this);

        brushSize1Button = findViewById(R.id.brush_size_1_button);
        brushSize1Button.setOnClickListener(this);
        brushSize2Button = findViewById(R.id.brush_size_2_button);
        brushSize2Button.setOnClickListener(this);
        brushSize3Button = findViewById(R.id.brush_size_3_button);
        brushSize3Button.setOnClickListener(this);
        brushSize4Button = findViewById(R.id.brush_size_4_button);
        brushSize4Button.setOnClickListener(this);

        magicSeekBar = findViewById(R.id.magic_seekbar);
        // The progress is set before the listener is attached, so MagicSeekBarListener never sees
        // this starting value of 15.
        magicSeekBar.setProgress(15);
        magicSeekBar.setOnSeekBarChangeListener(new MagicSeekBarListener(this));
        magicRemoveButton = findViewById(R.id.magic_remove_button);
        magicRemoveButton.setOnClickListener(this);
        magicRestoreButton = findViewById(R.id.magic_restore_button);
        magicRestoreButton.setOnClickListener(this);

        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);
        undoButton = findViewById(R.id.undoButton);
        undoButton.setOnClickListener(this);
        redoButton = findViewById(R.id.redoButton);
        redoButton.setOnClickListener(this);
        updateRedoButton();

        eraserLayout = findViewById(R.id.eraser_layout);
        magicWandLayout = findViewById(R.id.magicWand_layout);

        colorButton = findViewById(R.id.colorButton);
        colorButton.setOnClickListener(this);
    }

    /**
     * Depends on createAdController having run first; otherwise adController is null and this
     * throws NullPointerException.
     */
    public final void loadAd() {
        adController.loadAd(new AdRequestConfig.Builder().build());
    }

    public void resetBrushSizeSelection() {
        brushSize1Button.setSelected(false);
        brushSize2Button.setSelected(false);
        brushSize3Button.setSelected(false);
        brushSize4Button.setSelected(false);
    }

    public void resetModeSelection() {
        eraseButton.setSelected(false);
        magicButton.setSelected(false);
        mirrorButton.setSelected(false);
        positionButton.setSelected(false);
    }

    /**
     * Resets the seek bar and the view together so they agree. setProgress(0) also fires the seek
     * bar listener if the progress was not already 0.
     */
    public void resetMagicThreshold() {
        magicSeekBar.setProgress(0);
        eraserView.setMagicThreshold(0);
    }

    public void resetEraseSubSelection() {
        eraseSubButton.setSelected(false);
        unEraseSubButton.setSelected(false);
    }

    public void resetMagicSubSelection() {
        magicRemoveButton.setSelected(false);
        magicRestoreButton.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Refreshes both history buttons before any action, so they match the state as it stands
        // when the click arrives.
        updateUndoButton();
        updateRedoButton();
        switch (view.getId()) {
            // Each size button clears all four selections and then selects itself. This leaves one
            // selected, with offsets of 40, 60, 80 or 100 passed to EraserView.
            case R.id.brush_size_1_button:
                resetBrushSizeSelection();
                eraserView.setEraseOffset(40);
                brushSize1Button.setSelected(true);
                break;
            case R.id.brush_size_2_button:
                resetBrushSizeSelection();
                eraserView.setEraseOffset(60);
                brushSize2Button.setSelected(true);
                break;
            case R.id.brush_size_3_button:
                resetBrushSizeSelection();
                eraserView.setEraseOffset(80);
                brushSize3Button.setSelected(true);
                break;
            case R.id.brush_size_4_button:
                resetBrushSizeSelection();
                brushSize1Button.setImageResource(R.drawable.erase_tool1);
                brushSize1Button.setSelected(false);
                eraserView.setEraseOffset(100);
                brushSize4Button.setSelected(true);
                break;
            case R.id.colorButton:
                // Cycles the styles 0, 1, 2 and back to 0. For example, with colorIndex 2, (2 + 1)
                // % 3 gives 0, which restores the bg drawable.
                setBackgroundStyle((colorIndex + 1) % 3);
                break;
            case R.id.eraseButton:
                // Shows the erase panel, hides the magic panel, swaps the toolbar icons so only
                // erase shows its selected image, and starts in the erase sub-mode.
                eraserLayout.setVisibility(View.VISIBLE);
                nextButton.setImageResource(R.drawable.next);
                eraseButton.setImageResource(R.drawable.select_erase);
                magicButton.setImageResource(R.drawable.magic);
                mirrorButton.setImageResource(R.drawable.mirror);
                positionButton.setImageResource(R.drawable.position);
                eraserView.setMode(EraserView.MODE_ERASE);
                magicWandLayout.setVisibility(View.GONE);
                resetModeSelection();
                resetEraseSubSelection();
                eraseSubButton.setSelected(true);
                eraseButton.setSelected(true);
                break;
            case R.id.erase_sub_button:
                eraseSubButton.setImageResource(R.drawable.unerase_select);
                eraserView.setMode(EraserView.MODE_ERASE);
                unEraseSubButton.setImageResource(R.drawable.erase);
                resetEraseSubSelection();
                eraseSubButton.setSelected(true);
                break;
            case R.id.magicButton:
                nextButton.setImageResource(R.drawable.next);
                magicButton.setImageResource(R.drawable.select_magic);
                eraseButton.setImageResource(R.drawable.eraser);
                mirrorButton.setImageResource(R.drawable.mirror);
                positionButton.setImageResource(R.drawable.position);
                eraserView.setMode(EraserView.MODE_MAGIC_REMOVE);
                // A repeat click on magic only toggles the wand panel. The mode, selection and
                // threshold are reset on every click.
                if (magicWandLayout.getVisibility() == View.VISIBLE)
                    magicWandLayout.setVisibility(View.GONE);
                else
                    magicWandLayout.setVisibility(View.VISIBLE);
                eraserLayout.setVisibility(View.GONE);
                resetModeSelection();
                resetMagicSubSelection();
                // Setting the threshold to 0 here discards the starting progress of 15 from
                // initViews on the first magic click.
                resetMagicThreshold();
                magicRemoveButton.setSelected(true);
                magicButton.setSelected(true);
                break;
            case R.id.magic_remove_button:
                magicRemoveButton.setImageResource(R.drawable.remove_n);
                magicRestoreButton.setImageResource(R.drawable.restore_d);
                resetMagicSubSelection();
                magicRemoveButton.setSelected(true);
                eraserView.setMode(EraserView.MODE_MAGIC_REMOVE);
                resetMagicThreshold();
                break;
            case R.id.magic_restore_button:
                resetMagicSubSelection();
                magicRemoveButton.setImageResource(R.drawable.remove_d);
                magicRestoreButton.setImageResource(R.drawable.restore_n);
                magicRestoreButton.setSelected(true);
                eraserView.setMode(EraserView.MODE_MAGIC_RESTORE);
                resetMagicThreshold();
                break;
            // Mirroring happens at once on every click and leaves the EraserView mode and the
            // button selection states unchanged.
            case R.id.mirrorButton:
                nextButton.setImageResource(R.drawable.next);
                magicButton.setImageResource(R.drawable.magic);
                eraseButton.setImageResource(R.drawable.eraser);
                mirrorButton.setImageResource(R.drawable.mirror_select);
                positionButton.setImageResource(R.drawable.position);
                findViewById(R.id.eraser_layout).setVisibility(View.GONE);
                findViewById(R.id.magicWand_layout).setVisibility(View.GONE);
                eraserView.mirror();
                break;
            case R.id.nextButton:
                // Assigned before startActivity, so the static field already holds the current
                // result when the next activity is created.
                resultBitmap = eraserView.getResultBitmap();
                nextButton.setImageResource(R.drawable.next_select);
                magicButton.setImageResource(R.drawable.magic);
                eraseButton.setImageResource(R.drawable.eraser);
                mirrorButton.setImageResource(R.drawable.mirror);
                eraserLayout.setVisibility(View.GONE);
                positionButton.setImageResource(R.drawable.position);

                startActivity(new Intent(this, MainActivity.class));
                // Shown only if loading has finished; otherwise nothing is shown and no retry is
                // made here.
                showAdIfLoaded();
                break;
            case R.id.positionButton:
                nextButton.setImageResource(R.drawable.next);
                magicButton.setImageResource(R.drawable.magic);
                eraseButton.setImageResource(R.drawable.eraser);
                mirrorButton.setImageResource(R.drawable.mirror);
                positionButton.setImageResource(R.drawable.position_select);
                eraserView.setMode(EraserView.MODE_POSITION);
                findViewById(R.id.magicWand_layout).setVisibility(View.GONE);
                findViewById(R.id.eraser_layout).setVisibility(View.GONE);
                resetModeSelection();
                positionButton.setSelected(true);
                break;
            case R.id.redoButton:
                // Undo and redo both show the erase panel and hide the magic panel before changing
                // the history, then refresh the buttons from the new state.
                findViewById(R.id.eraser_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.magicWand_layout).setVisibility(View.GONE);
                eraserView.redo();
                updateUndoButton();
                updateRedoButton();
                break;
            case R.id.undoButton:
                findViewById(R.id.eraser_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.magicWand_layout).setVisibility(View.GONE);
                eraserView.undo();

                // An enabled button is drawn at full alpha and a disabled one at 0.3.
                if (eraserView.canUndo()) {
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1.0f);
                } else {
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.3f);
                }
                updateRedoButton();
                break;
            case R.id.unerase_sub_button:
                unEraseSubButton.setImageResource(R.drawable.erase_select);
                eraseSubButton.setImageResource(R.drawable.unerase);
                eraserView.setMode(EraserView.MODE_UNERASE);
                resetEraseSubSelection();
                unEraseSubButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eraser);
        contentResolver = getContentResolver();
        adController = createAdController();
        loadAd();
        // The extra is required: with no "imageUri", getStringExtra returns null and Uri.parse
        // throws NullPointerException.
        Uri uri = Uri.parse(getIntent().getStringExtra("imageUri"));
        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot read the picture", Toast.LENGTH_LONG).show();
            // Returning right after finish keeps the layout and scaling code from running when no
            // bitmap was decoded.
            finish();
            return;
        }
        contentResolver = getContentResolver();

        backButton = findViewById(R.id.mla);
        backButton.setOnClickListener(new EraserBackClickListener(this));
        mainLayout = findViewById(R.id.mainLayout);

        density = getResources().getDisplayMetrics().density;

        // Reserves 110 dp at the top and 60 dp at the bottom, converted to pixels. With a density
        // of 2.0 that gives 220 and 120 px.
        toolbarHeight = (int) (110 * density);
        footerHeight = (int) (60 * density);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The canvas is the screen height minus both bars. Both ratios are height over width, so a
        // larger value means a taller shape.
        canvasHeight = getResources().getDisplayMetrics().heightPixels - toolbarHeight - footerHeight;
        screenRatio = canvasHeight / (double) screenWidth;

        // Fit the bitmap into the canvas area while keeping its aspect ratio
        bitmapRatio = sourceBitmap.getHeight() / (double) sourceBitmap.getWidth();
        // Example with a 1080 px wide screen and a 1580 px canvas: screenRatio is about 1.463. A
        // 4000×3000 image has ratio 0.75, so it fills the width at 1080×810. A 1000×2000 image has
        // ratio 2.0, so it fills the height at 790×1580.
        if (bitmapRatio < screenRatio) {
            scaledWidth = screenWidth;
            scaledHeight = (int) (screenWidth * ((double) sourceBitmap.getHeight() / sourceBitmap.getWidth()));
        } else {
            scaledHeight = canvasHeight;
            scaledWidth = (int) (canvasHeight * ((double) sourceBitmap.getWidth() / sourceBitmap.getHeight()));
        }
        // The last argument, false, turns off bilinear filtering, so scaling uses nearest-pixel
        // sampling.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);
        eraserView = new EraserView(this, sourceBitmap, scaledWidth, scaledHeight, screenWidth, canvasHeight);
        // The view spans the whole canvas area, which is larger than the scaled bitmap in one
        // dimension unless the two ratios match.
        eraserView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, canvasHeight));
        mainLayout.addView(eraserView);
        initViews();

    }

    public final AdController createAdController() {
        // The listener gets this activity, and the interstitial unit id comes from AdIds.
        AdController adController = new AdController(this);
        adController.setAdUnitId(AdIds.INTERSTITIAL_UNIT_ID);
        adController.setAdListener(new AdEventListener(this));
        return adController;
    }

    public final void showAdIfLoaded() {
        if (adController != null && adController.isLoaded()) {
            adController.show();
        }
    }

    public void updateRedoButton() {
        if (eraserView.canRedo()) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
    }

    public void updateUndoButton() {
        if (eraserView.canUndo()) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
    }

    /**
     * Style 0 uses the bg drawable, 1 uses white and 2 uses black, and each also sets its own
     * background on colorButton. Any other value changes neither background but is still stored in
     * colorIndex.
     */
    public void setBackgroundStyle(int i) {
        switch (i) {
            case 0:
                mainLayout.setBackgroundResource(R.drawable.bg);
                colorButton.setBackgroundResource(R.drawable.white_drawable);
                break;
            case 1:
                mainLayout.setBackgroundColor(Color.WHITE);
                colorButton.setBackgroundResource(R.drawable.black_drawable);
                break;
            case 2:
                mainLayout.setBackgroundColor(Color.BLACK);
                colorButton.setBackgroundResource(R.drawable.transparent_drawable);
                break;
        }
        colorIndex = i;
    }
}
