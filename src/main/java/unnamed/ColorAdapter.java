/*
 * Binds ColorItem swatches into text cells and reports taps through ColorSelectListener. The
 * items' selected flags are the only record of which swatch is chosen. The caller decides what a
 * pick means and calls setSelectedPosition to move the check mark; getSelectedColor reads the
 * flags back. The constructor keeps the caller's list itself, so flags set here are seen by
 * whoever built it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gelongstudio.welbetor.photoeditor.R;

/** A list of colour swatches; the selected one carries a check mark. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface ColorSelectListener {
        void onColorPicked(int position, int color);
    }

    public Context context;
    public ArrayList<ColorItem> items;
    public ColorSelectListener listener;

    public ColorAdapter(Context context, ArrayList<ColorItem> items, ColorSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /**
     * Sets exactly one flag, or none when the position is out of range, such as -1. It then
     * rebinds every cell so the old and new marks redraw.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    /** The selected item's colour; transparent when none is selected. */
    public int getSelectedColor() {
        // Returns the first flagged colour, so if several items were flagged outside
        // setSelectedPosition, the earliest wins.
        for (ColorItem item : items) {
            if (item.selected) {
                return item.color;
            }
        }
        return Color.TRANSPARENT;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.text_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        ColorItem item = items.get(position);
        view.setBackgroundColor(item.color);
        view.setText(item.selected ? "\u2713" : "");
        // The position is read at tap time, so it is the cell's current index; the colour is the
        // one captured at bind.
        view.setOnClickListener(v -> listener.onColorPicked(holder.getAdapterPosition(), item.color));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
