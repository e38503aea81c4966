// Stand-in for GPUImage's GPUImage class (jp.co.cyberagent.android:gpuimage), under the letter
// names its callers use: setImage = a(Bitmap), setFilter = a(c), getBitmapWithFilterApplied = b,
// mCurrentBitmap = e. The library renders with OpenGL ES 2.0, which can't run here; this applies
// the lookup filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the image and the filter; b returns a filtered copy and leaves the input as it is.
 */
public class a {

    /** The image last set with a(Bitmap). */
    public Bitmap e;
    private c filter;

    public a(Context context) {
        // The CPU filter needs no context; the library keeps it for its GL surface.
    }

    /** setImage */
    public void a(Bitmap bitmap) {
        this.e = bitmap;
    }

    /** setFilter */
    public void a(c filter) {
        this.filter = filter;
    }

    /** getBitmapWithFilterApplied: the input itself when no filter or table is set. */
    public Bitmap b(Bitmap bitmap) {
        if (filter == null || filter.lookupBitmap == null) {
            return bitmap;
        }
        return filter.apply(bitmap);
    }
}
