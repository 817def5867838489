/*
 * Backs the saved-pictures grid with a list of file paths, one item per path, using the position
 * as the item id. Each cell decodes its file in two passes: the first reads only the image
 * dimensions, the second decodes a reduced bitmap whose sample size
 * BitmapUtils.calculateSampleSize chooses for a 200 by 200 target.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gelongstudio.welbetor.photoeditor.R;

import java.util.ArrayList;

/** Grid of the saved pictures, each decoded scaled down. */
public class ImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public ImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is passed in; the root of the creation_item layout
        // must be an ImageView for the cast below to succeed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap, so no memory is spent on full-size pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(position), options);
        options.inSampleSize = BitmapUtils.calculateSampleSize(options, 200, 200);
        // This must be cleared before the second decode, or that call would also return no bitmap.
        options.inJustDecodeBounds = false;
        ((ImageView) convertView).setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return convertView;
    }
}
