/*
 * Runs the photo editing screen: it shows the image held in EraserActivity.resultBitmap beneath a
 * frame image taken from the caller's "frame" extra, and offers color effects, brightness,
 * stickers and text before saving and sharing. onCreate finds the views and gives each button a
 * listener object built with this activity, and nearly all state sits in public fields, so it is
 * shared with those classes. Effects and brightness act on photoView through color filters, while
 * stickers become child views of mainFrame. Saving draws mainFrame into a JPEG on external storage
 * and then opens the share screen. A gallery pick is decoded, downsized and rotated on a
 * background AsyncTask and then replaces the photo.
 */
package welbetor.photoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import gelongstudio.welbetor.photoeditor.R;
import unnamed.BaseActivity;
import unnamed.EffectClickListener;
import unnamed.SaveClickListener;
import unnamed.StickerAdapter;
import unnamed.DefaultEditCallback;
import unnamed.FontStyleClickListener;
import unnamed.TextColorClickListener;
import unnamed.ImageTouchListener;
import unnamed.BackgroundColorClickListener;
import unnamed.TextStickerView;
import unnamed.StickerView;
import unnamed.EffectListFactory;
import unnamed.TextDoneClickListener;
import unnamed.ImageFilters;
import unnamed.StickerOperationListener;
import unnamed.BitmapUtils;
import unnamed.InterstitialCallbacks;
import unnamed.ColorItem;
import unnamed.BackClickListener;
import unnamed.EffectItem;
import unnamed.HomeClickListener;
import unnamed.FontItem;
import unnamed.GestureListener;
import unnamed.FrameItem;
import unnamed.FrameTouchListener;
import unnamed.TextItem;
import unnamed.GalleryClickListener;
import unnamed.TextClickListener;
import unnamed.StickerClickListener;
import unnamed.BrightnessClickListener;
import unnamed.BrightnessSeekListener;
import unnamed.AdIds;
import unnamed.EditCallback;
import unnamed.ColorAdapter;
import unnamed.EffectAdapter;
import unnamed.FontAdapter;

/**
 * Each adapter built here receives this activity as its listener, so a tap in any of the four
 * lists comes back to one of the four callbacks below.
 */
public class PhotoEditActivity extends BaseActivity implements EffectAdapter.EffectSelectListener, StickerAdapter.StickerSelectListener, FontAdapter.FontSelectListener, ColorAdapter.ColorSelectListener {

    /**
     * Container for the photo, the frame and every added sticker view; viewToBitmap draws it as a
     * whole, so whatever it holds ends up in the saved image.
     */
    public FrameLayout mainFrame;

       /**
        * Null until the first onResume, then replaced on every resume by loadInterstitialAd and
        * destroyed in onDestroy.
        */
       public InterstitialAd interstitialAd;
       public RecyclerView effectListView, stickerListView;
       public EffectAdapter effectAdapter;
       public StickerAdapter stickerAdapter;
       public ArrayList<EffectItem> effectItems;
       /**
        * Drawable ids in the order the sticker strip shows them; onStickerSelected uses the
        * adapter position as an index into this list.
        */
       public ArrayList<Integer> stickerIds;
       public int selectedStickerRes;
       /**
        * Every sticker view added to mainFrame, kept in the order it was added.
        */
       public ArrayList<View> stickerViews;
       /**
        * The one sticker currently in edit mode; it stays null until the first sticker is added.
        */
       public StickerView selectedSticker;
       public Toolbar toolbar;
       public ImageView backButton,homeButton;
       public TextView titleView;

          /**
           * A 4x5 row-major ColorMatrix that starts as identity and leaves colors unchanged;
           * entries 4, 9 and 14 are the red, green and blue offsets that applyBrightnessFilter
           * overwrites.
           */
          public float[] colorMatrix = {
              1, 0, 0, 0, 0,
              0, 1, 0, 0, 0,
              0, 0, 1, 0, 0,
              0, 0, 0, 1, 0
      };

         public ImageView photoView,galleryButton,textButton,stickerButton,brightnessButton
                 ,effectButton,saveButton,frameView;
          public FrameItem frameItem;

          public LinearLayout editBar;
          public SeekBar brightnessSeekBar;

          public ArrayList<FontItem> fontItems;

          /**
           * Reset to white each time showTextDialog opens, and changed by onColorPicked in mode 2.
           */
          public int textColor = Color.WHITE;
          public InputMethodManager inputMethodManager;
          public Typeface fontTypeface;

          public RecyclerView textColorListView;
          public FontAdapter fontAdapter;
          public ColorAdapter textColorAdapter, backgroundColorAdapter;
          public EditText textInput;
          public TextView previewText;

          public ImageView fontStyleButton, textColorButton, backgroundColorButton, textDoneButton;
          public Bitmap currentBitmap;
          /**
           * Last image decoded by ImageLoadTask; it is static, so it is shared by every instance
           * of this activity and outlives any one of them.
           */
          public static Bitmap loadedBitmap;
          public GestureDetector gestureDetector;
          public ArrayList<TextItem> textItems;
          public TextStickerView selectedTextSticker;
          /**
           * onColorPicked acts only on the values 2 and 3; the starting value 1 matches neither
           * branch.
           */
          public int editMode = 1;
public Boolean canEdit =true,dialogShown=true,stickerAdded=true,isFirstLaunch=true,isEffectApplied=true,isTextTool=true;
          /**
           * Snapshot of mainFrame taken by saveAndShare; it is static, so it can be reached
           * without an instance of this activity.
           */
          public static Bitmap shareBitmap;

      /**
       * Built during field initialization, before onCreate, so its constructor runs before any
       * view of this screen exists.
       */
      public EditCallback editCallback = new DefaultEditCallback(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_edit);

         // The launching intent must carry a serializable FrameItem under "frame"; if it is
         // absent, getSerializableExtra gives null and the setImageResource call below fails.
         frameItem = (FrameItem) getIntent().getSerializableExtra("frame");


        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.back);
        titleView = toolbar.findViewById(R.id.title);
        homeButton = toolbar.findViewById(R.id.home);

        backButton.setOnClickListener(new BackClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));

        // Hands ImageFilters the same array object, not a copy, so later writes by
        // applyBrightnessFilter can also be seen through ImageFilters.colorMatrix.
        ImageFilters.colorMatrix = colorMatrix;



        mainFrame = findViewById(R.id.main_frame);
                                                //source Bitmap
        photoView = findViewById(R.id.photo);

        // Shows the static bitmap left by EraserActivity; if that field is null, the photo view
        // starts out empty.
        photoView.setImageBitmap(EraserActivity.resultBitmap);

        frameView = findViewById(R.id.frame);
        galleryButton = findViewById(R.id.iv_gallery);
        textButton = findViewById(R.id.iv_text);
        stickerButton = findViewById(R.id.iv_sticker);
        brightnessButton = findViewById(R.id.iv_brightness);
        effectButton = findViewById(R.id.iv_effect);
        saveButton = findViewById(R.id.iv_Save);

        editBar = findViewById(R.id.ll_Edit_bar);

          effectListView = findViewById(R.id.effect_list);
        // effectListView must be found and given its layout manager before setupEffectList
        // attaches the adapter to it.
        effectListView.setHasFixedSize(true);
          LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
          effectListView.setLayoutManager(effectLayoutManager);
         setupEffectList();

        stickerListView = findViewById(R.id.sticker_list);
        stickerListView.setHasFixedSize(true);
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this,  LinearLayoutManager.HORIZONTAL, false);
        stickerListView.setLayoutManager(stickerLayoutManager);
        setupStickerList();
        stickerViews = new ArrayList<>();




          textItems = new ArrayList<>();
        // Built once here and reused every time the text dialog opens.
        fontItems = EffectListFactory.createFontItems();
        gestureDetector = new GestureDetector(this, new GestureListener(this));




                                                //frame Bitmap
        frameView.setImageResource(frameItem.getResourceId());


        // The photo and the frame each get their own touch handler; only the frame's listener
        // receives the activity.
        photoView.setOnTouchListener(new ImageTouchListener());
          frameView.setOnTouchListener(new FrameTouchListener(this));


          galleryButton.setOnClickListener(new GalleryClickListener(this));

        textButton.setOnClickListener(new TextClickListener(this));

        stickerButton.setOnClickListener(new StickerClickListener(this));

        brightnessButton.setOnClickListener(new BrightnessClickListener(this));

        brightnessSeekBar = findViewById(R.id.seek_brightness);
        // The seek listener receives the activity; applyBrightnessFilter is the method here that
        // turns a seek value into a color filter.
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));


        effectButton.setOnClickListener(new EffectClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

    }


    @Override
    public void onDestroy() {
        // Frees the ad before the activity goes away; the field is still null if onResume never
        // ran.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is created and loaded on every resume; the previous one is destroyed.
        loadInterstitialAd();
    }


      /**
       * Order matters: mainFrame is captured first so the frame and stickers are included, the
       * JPEG is written synchronously on the UI thread, then the share screen starts, and an
       * interstitial shows only if one has finished loading.
       */
      public final void saveAndShare() {

          shareBitmap = viewToBitmap(mainFrame);
          saveImageToCache(shareBitmap);

          startActivity(new Intent(PhotoEditActivity.this, myimgshare.class));
          showInterstitialAd();
      }

      /**
       * Destroys any earlier ad before replacing it, so only one instance is alive at a time;
       * loadAd works asynchronously, so isAdLoaded stays false until it completes and
       * showInterstitialAd does nothing until then.
       */
      public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialCallbacks(this));
        interstitialAd.loadAd();
    }

    public final void pickImageFromGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Request code 2 must match the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick made with request code 2 is handled; a cancelled pick is ignored.
        if (resultCode==RESULT_OK && requestCode==2){
            Uri uri = data.getData();

            try {
                // An AsyncTask can run only once, so each pick gets a new task, and the decoded
                // bitmap reaches photoView in onPostExecute.
                ImageLoadTask task = new ImageLoadTask(true);

                task.execute(uri.toString());


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 18 entries that all share one thumbnail; their order fixes the position numbers that
     * onEffectSelected switches on.
     */
    public final void loadEffectItems() {
        effectItems = new ArrayList<>();

        effectItems.add(new EffectItem(getResources().getString(R.string.original), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.grey), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.sepia), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.bloom), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.akkao), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.old), R.drawable.effect_thum));

        effectItems.add(new EffectItem(getResources().getString(R.string.moon), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.night), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.gold), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.blue), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.charm), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.happy), R.drawable.effect_thum));

        effectItems.add(new EffectItem(getResources().getString(R.string.candy), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.smoky), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.green), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.toon), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.moonrise), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.midnight), R.drawable.effect_thum));
    }
     /**
      * 89 drawables, w1 to w89, so adapter position n refers to drawable w(n+1).
      */
     public void loadStickerIds() {
        stickerIds = new ArrayList<>();
         stickerIds.add(R.drawable.w1);
         stickerIds.add(R.drawable.w2);
         stickerIds.add(R.drawable.w3);
         stickerIds.add(R.drawable.w4);
         stickerIds.add(R.drawable.w5);
         stickerIds.add(R.drawable.w6);
         stickerIds.add(R.drawable.w7);
         stickerIds.add(R.drawable.w8);
         stickerIds.add(R.drawable.w9);
         stickerIds.add(R.drawable.w10);
         stickerIds.add(R.drawable.w11);
         stickerIds.add(R.drawable.w12);
         stickerIds.add(R.drawable.w13);
         stickerIds.add(R.drawable.w14);
         stickerIds.add(R.drawable.w15);
         stickerIds.add(R.drawable.w16);
         stickerIds.add(R.drawable.w17);
         stickerIds.add(R.drawable.w18);
         stickerIds.add(R.drawable.w19);
         stickerIds.add(R.drawable.w20);
         stickerIds.add(R.drawable.w21);
         stickerIds.add(R.drawable.w22);
         stickerIds.add(R.drawable.w23);
         stickerIds.add(R.drawable.w24);
         stickerIds.add(R.drawable.w25);
         stickerIds.add(R.drawable.w26);
         stickerIds.add(R.drawable.w27);
         stickerIds.add(R.drawable.w28);
         stickerIds.add(R.drawable.w29);
         stickerIds.add(R.drawable.w30);
         stickerIds.add(R.drawable.w31);
         stickerIds.add(R.drawable.w32);
         stickerIds.add(R.drawable.w33);
         stickerIds.add(R.drawable.w34);
         stickerIds.add(R.drawable.w35);
         stickerIds.add(R.drawable.w36);
         stickerIds.add(R.drawable.w37);
         stickerIds.add(R.drawable.w38);
         stickerIds.add(R.drawable.w39);
         stickerIds.add(R.drawable.w40);
         stickerIds.add(R.drawable.w41);
         stickerIds.add(R.drawable.w42);
         stickerIds.add(R.drawable.w43);
         stickerIds.add(R.drawable.w44);
         stickerIds.add(R.drawable.w45);
         stickerIds.add(R.drawable.w46);
         stickerIds.add(R.drawable.w47);
         stickerIds.add(R.drawable.w48);
         stickerIds.add(R.drawable.w49);
         stickerIds.add(R.drawable.w50);
         stickerIds.add(R.drawable.w51);
         stickerIds.add(R.drawable.w52);
         stickerIds.add(R.drawable.w53);
         stickerIds.add(R.drawable.w54);
         stickerIds.add(R.drawable.w55);
         stickerIds.add(R.drawable.w56);
         stickerIds.add(R.drawable.w57);
         stickerIds.add(R.drawable.w58);
         stickerIds.add(R.drawable.w59);
         stickerIds.add(R.drawable.w60);
         stickerIds.add(R.drawable.w61);
         stickerIds.add(R.drawable.w62);
         stickerIds.add(R.drawable.w63);
         stickerIds.add(R.drawable.w64);
         stickerIds.add(R.drawable.w65);
         stickerIds.add(R.drawable.w66);
         stickerIds.add(R.drawable.w67);
         stickerIds.add(R.drawable.w68);
         stickerIds.add(R.drawable.w69);
         stickerIds.add(R.drawable.w70);
         stickerIds.add(R.drawable.w71);
         stickerIds.add(R.drawable.w72);
         stickerIds.add(R.drawable.w73);
         stickerIds.add(R.drawable.w74);
         stickerIds.add(R.drawable.w75);
         stickerIds.add(R.drawable.w76);
         stickerIds.add(R.drawable.w77);
         stickerIds.add(R.drawable.w78);
         stickerIds.add(R.drawable.w79);
         stickerIds.add(R.drawable.w80);
         stickerIds.add(R.drawable.w81);
         stickerIds.add(R.drawable.w82);
         stickerIds.add(R.drawable.w83);
         stickerIds.add(R.drawable.w84);
         stickerIds.add(R.drawable.w85);
         stickerIds.add(R.drawable.w86);
         stickerIds.add(R.drawable.w87);
         stickerIds.add(R.drawable.w88);
         stickerIds.add(R.drawable.w89);
    }

    public final void setupEffectList() {
        loadEffectItems();
        effectAdapter = new EffectAdapter(this, effectItems, this);
        effectListView.setAdapter(effectAdapter);
        // Position 0 (original) starts out selected, matching the unfiltered photo.
        effectAdapter.setSelectedPosition(0);
    }

    public final void setupStickerList() {
        loadStickerIds();
        // The adapter receives the stickerIds list object itself, not a copy of it.
        stickerAdapter = new StickerAdapter(this,  stickerIds, this);
        stickerListView.setAdapter(stickerAdapter);
    }

    @Override
    public void onEffectSelected(int position) {
        // The highlight moves to the tapped item before its filter is applied.
        effectAdapter.setSelectedPosition(position);

        // Positions 0 to 17 follow the order in loadEffectItems, so adding or reordering an entry
        // there needs the same change here.
        switch (position) {
            case 0: ImageFilters.applyOriginal(photoView); break;
            case 1: ImageFilters.applyGrey(photoView); break;
            case 2: ImageFilters.applySepia(photoView); break;
            case 3: ImageFilters.applyBloom(photoView);break;
            case 4: ImageFilters.applyAkkao(photoView);break;
            case 5: ImageFilters.applyOld(photoView);break;

            case 6: ImageFilters.applyMoon(photoView);break;
            case 7: ImageFilters.applyNight(photoView); break;
            case 8: ImageFilters.applyGold(photoView); break;
            case 9: ImageFilters.applyBlue(photoView);break;
            case 10: ImageFilters.applyCharm(photoView);break;
            case 11: ImageFilters.applyHappy(photoView);break;

            case 12: ImageFilters.applyCandy(photoView);break;
            case 13: ImageFilters.applySmoky(photoView);break;
            case 14: ImageFilters.applyGreen(photoView);break;
            case 15: ImageFilters.applyToon(photoView);break;
            case 16: ImageFilters.applyMoonrise(photoView);break;
            case 17: ImageFilters.applyMidnight(photoView);break;

            case 18: ImageFilters.applyExtraEffect(photoView);break;

        }
    }
    @Override
    public void onStickerSelected(int position) {

        // Every pick creates a new StickerView; stickers added earlier stay in mainFrame.
        StickerView stickerView = new StickerView(this);
        selectedStickerRes = stickerIds.get(position);
        stickerView.setImageResource(selectedStickerRes);

        stickerView.setOperationListener(new StickerOperationListener( this,stickerView));

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                );
        FrameLayout.LayoutParams frameparams =
                new FrameLayout.LayoutParams(
                        200,
                        200,
                        Gravity.CENTER
                );
        stickerView.setLayoutParams(frameparams);
        // addView with a params argument replaces the 200x200 params set just above, so the
        // sticker view is laid out at MATCH_PARENT, centered over mainFrame.
        mainFrame.addView(stickerView, params);
        stickerViews.add(stickerView);
        // The new sticker becomes the only one in edit mode.
        selectSticker(stickerView);
        stickerIds.clear();
        stickerListView.setVisibility(View.GONE);
        stickerAdded=true;


    }

    /**
     * Keeps at most one sticker in edit mode: the previous one is switched off before the new one
     * is stored and switched on, and passing the sticker that is already selected leaves it on.
     */
    public final void selectSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false); // deselect the previously selected sticker
        }
        selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

       public final void saveImageToCache(Bitmap shareBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // Writes to <external storage>/<AdIds.folderName>/<timestamp>.jpeg at JPEG quality 100,
        // then asks the media scanner to index the file.
        File storageDir = Environment.getExternalStorageDirectory();

        File dest = new File(storageDir.getAbsolutePath() + "/" + AdIds.folderName);
        // mkdirs creates the folder and any missing parents; its result is not checked, and a
        // failure shows up as an exception from FileOutputStream, which is caught below.
        dest.mkdirs();

        // Names resolve to the second, so a save at 14:05:09 gets a name ending _140509.jpeg, and
        // two saves in the same second write to one file, the second replacing the first.
        String savePath = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dest, savePath);

        String cacheUri = "file://" + storageDir.getAbsolutePath() + "/" + AdIds.folderName + "/" + savePath;
        // Both AdIds path fields are set before anything is written, so they hold the path even if
        // the write below fails.
        AdIds.imagePath = AdIds.savedImagePath = storageDir.getAbsolutePath() + "/" + AdIds.folderName + "/" + savePath;
        Log.d("cache uri=", cacheUri);
        // try-with-resources closes the stream even if compress throws; any exception is printed
        // and swallowed, so the caller gets no sign of failure.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // shifts the RGB offsets of the color matrix by the seek bar value
    public final void applyBrightnessFilter(ImageView imageView, int brightness) {
        // 255 is the neutral point: a seek value of 255 gives offset 0, 300 gives +45 and 200
        // gives -55 added to each of R, G and B on the 0 to 255 scale, and ColorMatrix clamps the
        // results to that range.
        float b = brightness - 255;

       colorMatrix[4] = b;
        colorMatrix[9] = b;
        colorMatrix[14] = b;

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        // Sets a new filter on the view in place of whatever color filter it had before.
        imageView.setColorFilter(filter);
    }

    public final Bitmap viewToBitmap(View view) {
        // Draws the view at its current laid-out size into a 4-byte-per-pixel bitmap, so a
        // 1080x1440 view takes about 6.2 MB; the view must already be laid out, because
        // createBitmap throws for a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // measures and lays out the view first when it has not been measured yet
    public static Bitmap captureView(View view) {
        // A measured height of zero or less counts as never measured; the view is then laid out at
        // the origin at its measured size before drawing.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A view that was already measured is laid out again at its current bounds, so its
        // position does not change.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }


          public void showInterstitialAd() {
         // Shows the ad only once it has fully loaded; otherwise the call does nothing.
         if(interstitialAd != null && interstitialAd.isAdLoaded() ){
            interstitialAd.show();
        }
    }
      /**
       * Each call builds a new dialog and resets textColor, fontTypeface and previewText, so
       * choices from an earlier dialog are not carried over; onFontSelected and onColorPicked use
       * textInput and previewText, so they rely on this method having run.
       */
      public final void showTextDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open while the dialog appears.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        previewText = new TextView(this);
        textColor = Color.WHITE;
        fontTypeface = Typeface.DEFAULT;

        textInput = dialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        textInput.setTypeface(Typeface.DEFAULT);
        textInput.setTextColor(textColor);
        textInput.setGravity(Gravity.CENTER);

        textColorListView = dialog.findViewById(R.id.rvTextColor);
        fontAdapter = new FontAdapter(this, fontItems, this);
        // The list starts with the font adapter; the two color adapters built below are not
        // attached to any list in this method.
        textColorListView.setAdapter(fontAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        textColorListView.setLayoutManager(layoutManager);

        ArrayList<Integer> colors = buildColorPalette();

        ArrayList<ColorItem> textColors = new ArrayList<>();
        ArrayList<ColorItem> backgroundColors = new ArrayList<>();

        // The background list puts a transparent entry ahead of the palette, so a color's
        // background position is one more than its text position: the first palette color is
        // position 0 in textColors and position 1 in backgroundColors.
        backgroundColors.add(new ColorItem(Color.TRANSPARENT, false, false));
        if (colors != null && colors.size() > 0) {
            for (int i = 0; i < colors.size(); i++) {
                textColors.add(new ColorItem(colors.get(i), false, false));
                backgroundColors.add(new ColorItem(colors.get(i), false, true));
            }
        }

        textColorAdapter = new ColorAdapter(this, textColors, this);
        backgroundColorAdapter = new ColorAdapter(this, backgroundColors, this);

        fontStyleButton = dialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new FontStyleClickListener(this));

        textColorButton = dialog.findViewById(R.id.iv_color);
        textColorButton.setOnClickListener(new TextColorClickListener(this));

        backgroundColorButton = dialog.findViewById(R.id.iv_backgroundcolor);
        backgroundColorButton.setOnClickListener(new BackgroundColorClickListener(this));

        textDoneButton = dialog.findViewById(R.id.iv_done);

        TextView txtEnteredText = dialog.findViewById(R.id.txtEnteredText);

        // The done listener receives the dialog and the entered-text view.
        textDoneButton.setOnClickListener(new TextDoneClickListener(this,txtEnteredText, dialog));

        dialog.show();
        // The window attributes are applied after show(), stretching the dialog to the full width
        // and height of the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialogShown=true;
    }
          /**
           * Each hue loop visits 19 hues (0, 20, ..., 360), giving 19 full colors, 57 pale tints
           * (saturation 0.25, 0.5, 0.75) and 38 darker shades (value 0.5, 0.75), 114 entries in
           * all, followed by a grey ramp with saturation 0 and value rising from 0 in steps of
           * 0.1; the order is fixed, so a position always maps to the same color, and the result
           * is never null.
           */
          public static ArrayList<Integer> buildColorPalette() {
        ArrayList<Integer> colorList = new ArrayList<>();

        float step = 20f;
        for (float h = 0; h <= 360; h += step) {
            colorList.add(hsvToColor(h, 1f, 1f));
        }
        for (float h = 0; h <= 360; h += step) {
            colorList.add(hsvToColor(h, 0.25f, 1f));
            colorList.add(hsvToColor(h, 0.5f, 1f));
            colorList.add(hsvToColor(h, 0.75f, 1f));
        }
        for (float h = 0; h <= 360; h += step) {

            colorList.add(hsvToColor(h, 1f, 0.5f));
            colorList.add(hsvToColor(h, 1f, 0.75f));
        }

        for (float v = 0; v <= 1; v += 0.1f) {
            colorList.add(hsvToColor(0f, 0f, v));
        }
        return colorList;
    }

          /**
           * Alpha 255 makes every palette color fully opaque.
           */
          public static int hsvToColor(float h, float s, float v) {
        float[] hsv = new float[]{h, s, v};
        return Color.HSVToColor(255, hsv);
    }
      @Override
      public void onFontSelected(int position) {
        // position indexes fontItems, the same list given to FontAdapter; the typeface is loaded
        // from assets again on every pick, with nothing cached.
        fontTypeface = Typeface.createFromAsset(getAssets(), fontItems.get(position).getFontPath());
        textInput.setTypeface(fontTypeface);
        previewText.setTypeface(fontTypeface);
    }
      @Override
      public void onColorPicked(int position, int color) {

        // 2: text color mode, 3: background color mode
        if (editMode == 2) {
            textColorAdapter.setSelectedPosition(position);
            textColor = color;
            // The hint color is changed too, so placeholder text shows in the chosen color.
            textInput.setHintTextColor(textColor);
            textInput.setTextColor(textColor);
            previewText.setTextColor(textColor);


        } else if (editMode == 3) {


            // In background mode only the highlight moves; this method does not store the picked
            // color anywhere.
            backgroundColorAdapter.setSelectedPosition(position);

        }
    }

    /**
     * Uses the same single-selection rule as selectSticker but keeps its own field, so one sticker
     * and one text sticker can be in edit mode at the same time.
     */
    public final void selectTextSticker(TextStickerView textStickerView) {
        if (selectedTextSticker != null) {
            selectedTextSticker.setInEdit(false); // deselect the previously selected sticker
        }
        selectedTextSticker = textStickerView;
        textStickerView.setInEdit(true);
    }

    // crops the bitmap to the bounds of its non-transparent pixels
    public Bitmap cropToContent(Bitmap bitmap) {
        // The bounds start inverted (left at the width, right at -1) so the first visible pixel
        // sets all four; if no pixel has alpha above zero they stay inverted and the method
        // returns null.
        int left = bitmap.getWidth();
        int right = -1;
        int top = bitmap.getHeight();
        int bottom = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Reads one pixel per call, so the cost grows with width times height.
                int pixelColor = bitmap.getPixel(x, y);
                // The top byte of an ARGB int is alpha; any nonzero alpha counts as content.
                int alpha = (pixelColor >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        if (right < left || bottom < top) {
            return null;
        }

        // Example: visible pixels only at (10,20) and (30,40) give left 10, right 30, top 20 and
        // bottom 40, so the crop is 21x21 starting at (10,20).
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * An inner class, so it can reach the activity's photoView and content resolver;
     * doInBackground runs off the UI thread.
     */
    class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public boolean fromGallery;

        public ImageLoadTask(boolean fromGallery) {
            this.fromGallery = fromGallery;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            String path = strings[0];
            return loadAndRotateBitmap(path);
        }

        /**
         * Turns a content Uri into a file path through the DATA column of the first row; when the
         * resolver returns no cursor, the Uri's own path is used, which covers plain file Uris.
         */
        public final String resolveFilePath(String uriString) {
            Uri uri = Uri.parse(uriString);

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            }

            cursor.moveToFirst();
            int fileIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String filePath = cursor.getString(fileIndex);
            cursor.close();
            return filePath;
        }

        /**
         * Works in three stages: read the bounds only, decode with subsampling, then draw into an
         * exact w x h bitmap and rotate it from EXIF; it returns null if either decoding or
         * allocation fails.
         */
        public Bitmap loadAndRotateBitmap(String uriString) {
            String filePath = resolveFilePath(uriString);

            Log.e("FILE_PATH", "" + filePath);


            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
            // outHeight, so decodedBitmap is still null if the full decode below throws.
            Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, option);


            int h = option.outHeight;
            int w = option.outWidth;
            float aspectRatio = (float) w / h;
            float maxAllowedHeight = 2048.0F;
            float maxAllowedWidth = 1440.0F;
            // maxRatio is 1440/2048 = 0.703125; comparing the image's aspect ratio with it decides
            // whether height or width is the side that limits the size.
            float maxRatio = maxAllowedWidth / maxAllowedHeight;


            // A 3000x4000 image has ratio 0.75, above 0.703, so width limits it: scale 0.48 gives
            // 1440x1920; a 1000x3000 image (0.333) is limited by height: scale 0.683 gives
            // 682x2048; images within 1440x2048 keep their size.
            if (h > maxAllowedHeight || w > maxAllowedWidth) {
                if (aspectRatio < maxRatio) {
                    float scaleRatio = maxAllowedHeight / h;
                    w = (int) (w * scaleRatio);
                    h = (int) maxAllowedHeight;
                } else if (aspectRatio > maxRatio) {
                    float scaleRatio = maxAllowedWidth / w;
                    h = (int) (h * scaleRatio);
                    w = (int) maxAllowedWidth;
                } else {

                    h = (int) maxAllowedHeight;
                    w = (int) maxAllowedWidth;
                }
            }
            // The sample size is worked out for the target w x h from the bounds in option;
            // inJustDecodeBounds is then cleared so the next decode produces pixels.
            option.inSampleSize = BitmapUtils.calculateSampleSize(option, w, h);
            option.inJustDecodeBounds = false;
            option.inDither = false;
            option.inPurgeable = true;
            option.inInputShareable = true;
            option.inTempStorage = new byte[16 * 1024];

            try {
                decodedBitmap = BitmapFactory.decodeFile(filePath, option);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            if (decodedBitmap == null) {
                return null;
            }

            Bitmap resizedBitmap = null;

            try {
                // If this allocation fails, resizedBitmap stays null and no bitmap is returned.
                resizedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            if (resizedBitmap == null) {
                return null;
            }

            // After the full decode, outWidth and outHeight hold the subsampled size, so these
            // factors stretch it to w x h; a 1500x2000 decode aimed at 1440x1920 gets 0.96 on both
            // axes.
            final float scaleX = w / (float) option.outWidth;
            final float scaleY = h / (float) option.outHeight;
            final float middleX = w / 2.0f;
            final float middleY = h / 2.0f;

            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, middleX, middleY);

            Canvas canvas = new Canvas(resizedBitmap);
            canvas.setMatrix(matrix);
            // The decoded bitmap is centered on the middle point, and scaling about that same
            // point makes it fill w x h exactly.
            canvas.drawBitmap(decodedBitmap, middleX - decodedBitmap.getWidth() / 2, middleY - decodedBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            Bitmap transformedBitmap = resizedBitmap;

            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                // A missing tag reads as undefined, and like the flip and transpose values it
                // leaves the rotation matrix as identity.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                Log.d("EXIF", "Exif: " + orientation);
                Matrix rotationMatrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationMatrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationMatrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationMatrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }

                int bitmapWidth = resizedBitmap.getWidth();
                int bitmapHeight = resizedBitmap.getHeight();

                     // Makes a rotated copy; for 90 or 270 degrees width and height swap, so
                     // 1440x1920 becomes 1920x1440.
                     transformedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, bitmapWidth, bitmapHeight, rotationMatrix, true);

            } catch (IOException e) {
                // If the EXIF data cannot be read, the resized bitmap is returned without
                // rotation.
                e.printStackTrace();
            }

            return transformedBitmap;
        }

        /**
         * onPostExecute runs on the UI thread, so touching photoView here is allowed. The bitmap
         * is also kept in the static loadedBitmap. A picture that could not be read leaves the
         * photo as it was.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
                if (bitmap == null) {
                    Toast.makeText(PhotoEditActivity.this, "Cannot read the picture", Toast.LENGTH_LONG).show();
                    return;
                }

                loadedBitmap = bitmap;
                photoView.setImageBitmap(loadedBitmap);
                // Set once a gallery image has been shown.
                canEdit = true;
        }
    }


}
