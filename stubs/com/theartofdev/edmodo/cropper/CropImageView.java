// Stand-in for the Android Image Cropper library: a small crop screen built from its callers here.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.Serializable;

/** Shows the picture fitted to the view; a drag sets the crop rectangle (in picture pixels). */
public class CropImageView extends View {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** The crop result: the cropped picture's Uri, or the error. */
    public static class CropResult implements Serializable {
        private final String uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            // Kept as a string so the result is Serializable; the library's result carries more,
            // such as crop points and rotation.
            this.uri = uri == null ? null : uri.toString();
            this.error = error;
        }

        public Uri getUri() {
            return uri == null ? null : Uri.parse(uri);
        }

        public Exception getError() {
            return error;
        }
    }

    public Bitmap bitmap;
    public Guidelines guidelines;
    public final Rect crop = new Rect();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private int downX, downY;
    private boolean dragging;

    public CropImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
        crop.set(0, 0, b.getWidth(), b.getHeight());
    }

    private void fit() {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fit();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF r = new RectF(crop);
        matrix.mapRect(r);
        canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && dragging) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        fit();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {e.getX(), e.getY()};
        inverse.mapPoints(p);
        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (x != downX && y != downY) {
            crop.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
        }
        dragging = e.getAction() != MotionEvent.ACTION_UP;
        invalidate();
        return true;
    }
}
