package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

/**
 * Scales icons to the system app icon size through one shared Canvas, Paint and Rects, so calls
 * must not overlap.
 */
final class IconUtils {
	private static int iconWidth = -1;
	private static int iconHeight = -1;

	private static final Paint paint = new Paint();
	private static final Rect srcBounds = new Rect();
	private static final Rect dstBounds = new Rect();
	private static Canvas canvas = new Canvas();
	static {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
				Paint.FILTER_BITMAP_FLAG));
	}

	/** Returns a Drawable representing the thumbnail of the specified Drawable.
	 * The size of the thumbnail is defined by the dimension
	 * android.R.dimen.app_icon_size.
	 * 
	 * This method is not thread-safe and should be invoked on the UI thread
	 * only.
	 * 
	 * @param icon The icon to get a thumbnail of.
	 * @param context The application's context.
	 * 
	 * @return A thumbnail for the specified icon or the icon itself if the
	 *         thumbnail could not be created. */
	static Drawable normalizeIcon(Drawable icon, Context context) {
		// The size is read once and cached; both sides use the same value, so thumbnails are
		// square.
		if (iconWidth == -1) {
			iconWidth = iconHeight = (int) context.getResources()
					.getDimension(android.R.dimen.app_icon_size);
		}
		int width = iconWidth;
		int height = iconHeight;

		if (icon instanceof PaintDrawable) {
			PaintDrawable painter = (PaintDrawable) icon;
			painter.setIntrinsicWidth(width);
			painter.setIntrinsicHeight(height);
		} else if (icon instanceof BitmapDrawable) {
			// Ensure the bitmap has a density.
			BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
				bitmapDrawable.setTargetDensity(context.getResources()
						.getDisplayMetrics());
			}
		}
		int sourceWidth = icon.getIntrinsicWidth();
		int sourceHeight = icon.getIntrinsicHeight();
		// Icons already matching the size, or larger on one side only and equal on the other, fall
		// through and are returned unchanged.
		if (width > 0 && height > 0) {
			if (width < sourceWidth || height < sourceHeight) {
				// It's too big, scale it down keeping the aspect ratio.
				final float ratio = (float) sourceWidth / sourceHeight;
				// Keeps aspect ratio, e.g. a 96x48 source into 48x48 gives width 48 and height 24.
				if (sourceWidth > sourceHeight) {
					height = (int) (width / ratio);
				} else if (sourceHeight > sourceWidth) {
					width = (int) (height * ratio);
				}
				// Opaque icons use RGB_565 to halve memory; others need ARGB_8888 to keep
				// transparency.
				Bitmap.Config c = icon.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565;
				final Bitmap thumb = Bitmap.createBitmap(iconWidth, iconHeight,
						c);
				final Canvas canvas = IconUtils.canvas;
				canvas.setBitmap(thumb);
				// Copy the old bounds to restore them later
				dstBounds.set(icon.getBounds());
				// draw it scaled (ex: 40x38)
				int left = (iconWidth - width) / 2;
				// Centres the scaled image in the full square bitmap, e.g. a 24-pixel height in 48
				// gives top 12.
				int top = (iconHeight - height) / 2;
				// The icon's own bounds are temporarily changed, then restored from dstBounds
				// after drawing.
				icon.setBounds(left, top, left + width, top
						+ height);
				icon.draw(canvas);

				// restore the bounds
				icon.setBounds(dstBounds);
				return new BitmapIconDrawable(
						thumb);
			} else if (sourceWidth < width && sourceHeight < height) {
				// Small icons are drawn unscaled and centred, always with alpha so the empty
				// margin stays transparent.
				Bitmap.Config c = Bitmap.Config.ARGB_8888;
				final Bitmap thumb = Bitmap.createBitmap(iconWidth, iconHeight,
						c);
				final Canvas canvas = IconUtils.canvas;
				canvas.setBitmap(thumb);
				// Copy the old bounds to restore them later
				dstBounds.set(icon.getBounds());
				// draw it centered (ex: 24x24)
				int left = (width - sourceWidth) / 2;
				// Offsets use width and height, which equal iconWidth and iconHeight on this
				// branch.
				int top = (height - sourceHeight) / 2;
				icon.setBounds(left, top, left + sourceWidth, top
						+ sourceHeight);
				icon.draw(canvas);

				// restore the bounds
				icon.setBounds(dstBounds);
				return new BitmapIconDrawable(

				thumb);
			}
		}

		return icon;
	}
}
