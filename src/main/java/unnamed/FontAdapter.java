/*
 * Binds FontItem entries into text_font_item cells, drawing each font's name in that typeface, and
 * reports a tap by position through FontSelectListener. The adapter keeps no selection; the caller
 * applies the font.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gelongstudio.welbetor.photoeditor.R;

/** The font list of the text dialog: each cell shows the font's name in that font. */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public interface FontSelectListener {
        void onFontSelected(int position);
    }

    public Context context;
    public ArrayList<FontItem> items;
    public FontSelectListener listener;

    public FontAdapter(Context context, ArrayList<FontItem> items, FontSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * No child views are cached, because the cell's root is itself the TextView.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.text_font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The cast needs the layout's root to be a TextView, or binding throws.
        TextView view = (TextView) holder.itemView;
        FontItem item = items.get(position);
        view.setText(item.name);
        // The path must name a file inside the app's assets, or createFromAsset fails.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), item.getFontPath()));
        // The position is read at tap time, so it stays right after the list changes.
        view.setOnClickListener(v -> listener.onFontSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
