/*
 * Shows a two-column grid of the 24 frame drawables filled in by populateFrames. A tap starts
 * PhotoEditActivity with the tapped FrameItem as the "frame" extra. A new interstitial is loaded
 * on each onResume, replacing any earlier one, and shown right after a frame tap if it has
 * finished loading. onDestroy releases it.
 */
package welbetor.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import gelongstudio.welbetor.photoeditor.R;

import java.util.ArrayList;

import unnamed.AdIds;
import unnamed.BaseActivity;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FramesBackClickListener;
import unnamed.FramesHomeClickListener;
import unnamed.FramesInterstitialListener;

public class MainActivity extends BaseActivity implements FrameAdapter.OnFrameClickListener {

    /**
     * Static, so the same list outlives this activity. populateFrames clears it before refilling,
     * which stops duplicates when the activity is created again.
     */
    public static ArrayList<FrameItem> frames = new ArrayList<>();
    public ImageView backButton, homeButton;
    public RecyclerView frameList;
    public TextView noFrameText, titleView;
    public Toolbar toolbar;
    public FrameAdapter adapter;
    public InterstitialAd interstitialAd;

    @Override
    public void onFrameClick(int position, int itemId) {
        Intent intent = new Intent(this, PhotoEditActivity.class);
        intent.putExtra("frame", frames.get(position));
        startActivity(intent);
        // The ad is shown only after the editor start has been requested, and only if it has
        // already loaded.
        showInterstitialAd();
    }


    /**
     * Any earlier ad is destroyed before a new one is made, so only one is held at a time. Because
     * this runs from onResume, each return to this screen requests a fresh ad.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.FACEBOOK_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new FramesInterstitialListener(this));
        interstitialAd.loadAd();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A window feature has to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.back);
        titleView = toolbar.findViewById(R.id.title);
        homeButton = toolbar.findViewById(R.id.home);
        backButton.setOnClickListener(new FramesBackClickListener(this));
        homeButton.setOnClickListener(new FramesHomeClickListener(this));
        frameList = findViewById(R.id.frame_list);
        noFrameText = findViewById(R.id.no_frame_list);
        frameList.setHasFixedSize(true);
        // Two columns; the fixed-size hint tells RecyclerView that item changes do not resize the
        // list itself.
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        populateFrames();
        // The grid and the "no frames" text are shown exclusively: whichever one is visible, the
        // other is set to GONE.
        if (frames != null && frames.size() > 0) {
            frameList.setVisibility(View.VISIBLE);
            noFrameText.setVisibility(View.GONE);
            adapter = new FrameAdapter(this, frames, this);
            frameList.setAdapter(adapter);
        } else {
            frameList.setVisibility(View.GONE);
            noFrameText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Clears and then appends in order, so fm1 to fm24 occupy grid positions 0 to 23.
     */
    public final void populateFrames() {
        frames.clear();
        frames.add(new FrameItem(R.drawable.fm1));
        frames.add(new FrameItem(R.drawable.fm2));
        frames.add(new FrameItem(R.drawable.fm3));
        frames.add(new FrameItem(R.drawable.fm4));
        frames.add(new FrameItem(R.drawable.fm5));
        frames.add(new FrameItem(R.drawable.fm6));
        frames.add(new FrameItem(R.drawable.fm7));
        frames.add(new FrameItem(R.drawable.fm8));
        frames.add(new FrameItem(R.drawable.fm9));
        frames.add(new FrameItem(R.drawable.fm10));
        frames.add(new FrameItem(R.drawable.fm11));
        frames.add(new FrameItem(R.drawable.fm12));
        frames.add(new FrameItem(R.drawable.fm13));
        frames.add(new FrameItem(R.drawable.fm14));
        frames.add(new FrameItem(R.drawable.fm15));
        frames.add(new FrameItem(R.drawable.fm16));
        frames.add(new FrameItem(R.drawable.fm17));
        frames.add(new FrameItem(R.drawable.fm18));
        frames.add(new FrameItem(R.drawable.fm19));
        frames.add(new FrameItem(R.drawable.fm20));
        frames.add(new FrameItem(R.drawable.fm21));
        frames.add(new FrameItem(R.drawable.fm22));
        frames.add(new FrameItem(R.drawable.fm23));
        frames.add(new FrameItem(R.drawable.fm24));
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

}
