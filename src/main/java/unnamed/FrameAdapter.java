/*
 * Binds FrameItem drawables into frame_item image cells. Each tap is reported as a position plus
 * the frame's drawable id, so the caller need not look the item up again. The adapter keeps no
 * selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gelongstudio.welbetor.photoeditor.R;

/** Grid cells of frames; a tap reports the cell's position and frame resource id. */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    /**
     * itemId is the drawable resource id, not a list index.
     */
    public interface OnFrameClickListener {
        void onFrameClick(int position, int itemId);
    }

    public Context context;
    public ArrayList<FrameItem> frames;
    public OnFrameClickListener listener;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames, OnFrameClickListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // resId is captured here, at bind time, while the position is read only when the cell is
        // tapped.
        int resId = frames.get(position).getResourceId();
        holder.image.setImageResource(resId);
        holder.itemView.setOnClickListener(v -> listener.onFrameClick(holder.getAdapterPosition(), resId));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View view) {
            super(view);
            // frame_image must exist in frame_item, or binding fails on a null view.
            image = view.findViewById(R.id.frame_image);
        }
    }
}
