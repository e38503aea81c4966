// Stand-in for GPUImage's GPUImage class (jp.co.cyberagent.android.gpuimage), with the library's
// names: setImage, setFilter, getBitmapWithFilterApplied and the mCurrentBitmap field. The library
// renders with OpenGL ES 2.0, which can't run here; this applies the lookup filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the image and the filter; getBitmapWithFilterApplied returns a filtered copy and leaves
 * the input as it is.
 */
public class GPUImage {

    /** The image last set with setImage. */
    public Bitmap mCurrentBitmap;
    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
        // The CPU filter needs no context; the library keeps it for its GL surface.
    }

    public void setImage(Bitmap bitmap) {
        this.mCurrentBitmap = bitmap;
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /** The input itself when no filter or table is set. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Returning the input itself differs from the library, which always renders into a new
        // bitmap.
        if (filter == null || filter.lookupBitmap == null) {
            return bitmap;
        }
        return filter.apply(bitmap);
    }
}
