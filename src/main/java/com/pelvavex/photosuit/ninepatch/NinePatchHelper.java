package com.pelvavex.photosuit.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes a stretchable background of a frame bitmap. The frames are plain images (decoded from the
 * frame files, with no nine-patch data), so the chunk is computed: the outer thirds of each side
 * keep their size and the middle stretches, so the frame's border keeps its look on a photo of
 * another size. A bitmap that does carry a nine-patch chunk keeps its own.
 */
public final class NinePatchHelper {

    /** Colour hint of a region: none, it is drawn from the bitmap. */
    private static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable createNinePatch(Resources resources, Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            chunk = centreStretchChunk(bitmap.getWidth(), bitmap.getHeight());
        }
        return new NinePatchDrawable(resources, bitmap, chunk, new Rect(), null);
    }

    /**
     * The serialized chunk (the layout the framework reads): a header of flags and counts, the
     * padding, the stretch divisions on x and y, and one colour hint per region.
     */
    private static byte[] centreStretchChunk(int width, int height) {
        int[] xDivs = {width / 3, width - width / 3};
        int[] yDivs = {height / 3, height - height / 3};
        int regions = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + regions)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1); // wasDeserialized
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) regions);
        buffer.putInt(0); // xDivs offset, set by the framework
        buffer.putInt(0); // yDivs offset, set by the framework
        buffer.putInt(0); // padding left
        buffer.putInt(0); // padding right
        buffer.putInt(0); // padding top
        buffer.putInt(0); // padding bottom
        buffer.putInt(0); // colours offset, set by the framework
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < regions; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
