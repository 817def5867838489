/*
 * Binds a list of drawable resource ids to a RecyclerView, with one ImageView cell per id inflated
 * from sticker_item. A tap on a cell reports the cell's current adapter position to the
 * StickerSelectListener, and the caller maps that position back to stickerIds.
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

/** Sticker cells; a tap reports the sticker's position. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    /**
     * Implemented by the owner of the list; it receives positions, not resource ids.
     */
    public interface StickerSelectListener {
        void onStickerSelected(int position);
    }

    public Context context;
    public ArrayList<Integer> stickerIds;
    public StickerSelectListener listener;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds, StickerSelectListener listener) {
        this.context = context;
        this.stickerIds = stickerIds;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(stickerIds.get(position));
        // getAdapterPosition is read at tap time rather than using the bound position, so a cell
        // moved by later changes reports where it is now; while the adapter is updating it can
        // return RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onStickerSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View view) {
            super(view);
            // The root view of the sticker_item layout must be an ImageView, or this cast fails.
            image = (ImageView) view;
        }
    }
}
