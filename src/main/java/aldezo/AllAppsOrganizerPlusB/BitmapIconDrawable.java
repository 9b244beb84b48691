/*
 * Drawable that paints one bitmap at its own size. Intrinsic and minimum sizes both come from the
 * bitmap, it always reports itself as translucent, and alpha and color filter calls are ignored.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class BitmapIconDrawable extends Drawable {
    private Bitmap bitmap;

    BitmapIconDrawable(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
    }
    
    @Override
    public final void draw(Canvas canvas) {
        // Draws at the canvas origin, unscaled, and ignores the drawable's bounds, so a 48x48
        // bitmap covers only the top-left 48x48 pixels even when the bounds are larger.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
    
    @Override
    public final int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
    
}
