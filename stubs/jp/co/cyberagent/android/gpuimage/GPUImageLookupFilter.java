// Stand-in for GPUImage's GPUImageLookupFilter (jp.co.cyberagent.android.gpuimage). The library
// needs OpenGL ES 2.0, which can't run here; GPUImage.getBitmapWithFilterApplied(Bitmap) applies
// this filter's lookup table on the CPU instead.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * A colour lookup-table filter. The table is the standard 512x512 layout: 8x8 tiles of 64x64
 * cells, the tile chosen by blue, the cell inside it by red (x) and green (y).
 */
public class GPUImageLookupFilter {

    Bitmap lookupBitmap;

    /** The lookup table image. */
    public void setBitmap(Bitmap bitmap) {
        // Unlike the library's setBitmap, a recycled bitmap is not ignored here.
        this.lookupBitmap = bitmap;
    }

    /**
     * Maps every pixel of the source through the table, as the library's shader does: blue picks
     * two neighbouring tiles, red and green a cell in each, and the two colours are mixed by the
     * fraction of blue. Alpha is kept. A table of another size is read at the same proportions.
     */
    Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        int lutWidth = lookupBitmap.getWidth();
        int lutHeight = lookupBitmap.getHeight();
        int[] lut = new int[lutWidth * lutHeight];
        lookupBitmap.getPixels(lut, 0, lutWidth, 0, 0, lutWidth, lutHeight);

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float red = ((color >> 16) & 0xff) / 255f;
            float green = ((color >> 8) & 0xff) / 255f;
            float blue = (color & 0xff) / 255f * 63f;

            int blue1 = (int) Math.floor(blue);
            int blue2 = (int) Math.ceil(blue);
            int color1 = sample(lut, lutWidth, lutHeight, blue1, red, green);
            int color2 = sample(lut, lutWidth, lutHeight, blue2, red, green);
            float mix = blue - blue1;

            int r = Math.round(((color1 >> 16) & 0xff) * (1 - mix) + ((color2 >> 16) & 0xff) * mix);
            int g = Math.round(((color1 >> 8) & 0xff) * (1 - mix) + ((color2 >> 8) & 0xff) * mix);
            int b = Math.round((color1 & 0xff) * (1 - mix) + (color2 & 0xff) * mix);
            // There is no intensity blend, unlike the library, which mixes toward the source by an
            // intensity that defaults to 1.
            pixels[i] = (color & 0xff000000) | (r << 16) | (g << 8) | b;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** The table colour for one blue level (tile 0..63) at the given red and green (0..1). */
    private static int sample(int[] lut, int lutWidth, int lutHeight, int tile, float red, float green) {
        int tileY = tile / 8;
        int tileX = tile - tileY * 8;
        // Texture coordinates as in the shader: half a texel in from each tile edge.
        float texX = tileX * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * red;
        float texY = tileY * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * green;
        // Takes the nearest table pixel, where the library samples its texture with linear
        // filtering.
        int x = Math.min(lutWidth - 1, (int) (texX * lutWidth));
        int y = Math.min(lutHeight - 1, (int) (texY * lutHeight));
        return lut[y * lutWidth + x];
    }
}
