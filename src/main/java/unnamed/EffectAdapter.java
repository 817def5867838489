/*
 * Binds EffectItem thumbnails and names into effect_item cells and gives the cell at
 * selectedPosition a fixed highlight colour. A tap only reports the position through
 * EffectSelectListener. The caller applies the effect and calls setSelectedPosition to move the
 * highlight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gelongstudio.welbetor.photoeditor.R;

/** Effect cells (thumb + name, the selected one highlighted); a tap reports its position. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {

    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    public Context context;
    public ArrayList<EffectItem> items;
    public EffectSelectListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<EffectItem> items, EffectSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Rebinds every cell, because both the old and the new highlighted cells must redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EffectItem item = items.get(position);
        holder.thumb.setImageResource(item.thumbRes);
        holder.name.setText(item.name);
        // Both branches set a background, so a recycled cell never keeps the highlight from its
        // earlier position.
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFB300") : Color.TRANSPARENT);
        // The position is read at tap time, so it reflects moves in the list. It can be
        // NO_POSITION (-1) while the cell is being removed.
        holder.itemView.setOnClickListener(v -> listener.onEffectSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public Holder(View view) {
            super(view);
            // Both ids must exist in effect_item, or binding fails on a null view.
            thumb = view.findViewById(R.id.effect_thumb);
            name = view.findViewById(R.id.effect_name);
        }
    }
}
