/*
 * Keeps the encoder, its input surface and the muxer for one run, and copies encoded samples into
 * the MP4 file with timestamps rebuilt from a running sample count. Callers draw onto inputSurface
 * and call drainEncoder(false) between frames so the encoder's output is taken as it comes. After
 * the last frame they call drainEncoder(true) once to flush it, then release in every case.
 * drainEncoder sets trackIndex and muxerStarted only when the output format arrives, and release
 * reads muxerStarted to decide whether the muxer needs stopping.
 */
package com.video;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * One encoding run of EncodingActivity: the H.264 encoder, its input surface and the MP4 muxer.
 * EncodingActivity creates and configures the parts and draws onto inputSurface; drainEncoder
 * moves the encoded output into the muxer, and release frees everything.
 */
final class EncodeSession {
    /**
     * Each dequeue waits at most 10 000 µs, which is 10 ms. Times MAX_EMPTY_WAITS of 200, that
     * gives the roughly two-second limit at the end of stream.
     */
    private static final long TIMEOUT_USEC = 10000;
    /**
     * At the end of stream, how many empty waits in a row mean the encoder will send nothing more
     * (about two seconds); the file is then finished with what was written.
     */
    private static final int MAX_EMPTY_WAITS = 200;

    /**
     * Reused for every dequeue. drainEncoder overwrites its presentationTimeUs before each write,
     * so the codec's own timestamp is never passed to the muxer.
     */
    MediaCodec.BufferInfo bufferInfo;
    MediaCodec encoder;
    Surface inputSurface;
    MediaMuxer muxer;
    /**
     * Holds a meaningful value only once muxerStarted is true, because addTrack assigns it when
     * the output format arrives.
     */
    int trackIndex;
    /**
     * Guards against a second format change and tells release whether muxer.stop is needed.
     */
    boolean muxerStarted;
    /**
     * Samples written so far. Frames drawn through lockCanvas carry the time they were posted,
     * so each sample is stamped from this count at SlideApplication.frameRate instead, and the
     * file gives each slide secondsPerSlide seconds however fast the drawing ran.
     */
    private long writtenSamples = 0;

    /**
     * Writes whatever the encoder has ready to the muxer. The muxer's track is added and the
     * muxer started when the encoder reports its output format. With endOfStream true the end of
     * input is signalled first and the method returns only once the encoder has sent its last
     * buffer, or once it has sent nothing for MAX_EMPTY_WAITS waits.
     */
    void drainEncoder(boolean endOfStream) {
        // Signalled before the loop so the encoder learns no more surface frames will come and, in
        // time, emits a buffer flagged END_OF_STREAM.
        if (endOfStream)
            encoder.signalEndOfInputStream();
        // The codec may swap this array. INFO_OUTPUT_BUFFERS_CHANGED below refreshes it, so each
        // dequeued index points into the current array.
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        int emptyWaits = 0;
        while (true) {
            int status = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Nothing ready: go back to drawing, or keep waiting for the end of stream.
                if (!endOfStream || ++emptyWaits >= MAX_EMPTY_WAITS)
                    break;
                continue;
            }
            // Any status other than try-again shows the encoder is still producing, so the count
            // restarts. The 200 empty waits must come in a row.
            emptyWaits = 0;
            if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = encoder.getOutputBuffers();
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer takes its track before start and is already running, so a second
                // format cannot be added.
                if (muxerStarted)
                    throw new IllegalStateException("encoder output format changed twice");
                // Samples can be written only after start. Output dequeued before this point fails
                // the muxerStarted check below and is released unwritten.
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (status >= 0) {
                ByteBuffer encodedData = outputBuffers[status];
                // The codec config (SPS/PPS) already went to the muxer with the output format.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    bufferInfo.size = 0;
                // Zero-size buffers, including config buffers emptied above, are released without
                // writing. So is anything dequeued before the muxer started.
                if (bufferInfo.size != 0 && muxerStarted) {
                    // Narrows the buffer to the valid bytes, so writeSampleData reads exactly size
                    // bytes starting at offset.
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                    // Example at frameRate 30: the fourth sample has writtenSamples 3 and gets 3 *
                    // 1000000 / 30 = 100000 µs. Multiplying in long before dividing keeps
                    // precision and avoids int overflow.
                    bufferInfo.presentationTimeUs = writtenSamples * 1000000L / SlideApplication.frameRate;
                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                    writtenSamples++;
                }
                // Every dequeued buffer goes back to the codec, written or not, so it can reuse
                // the slot. The false means nothing is rendered to a surface.
                encoder.releaseOutputBuffer(status, false);
                // The end-of-stream buffer ends the drain even in a call with endOfStream false.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    break;
            }
        }
    }

    /**
     * Frees the encoder, the surface and the muxer. EncodingActivity calls it in a finally block,
     * so any part may be missing when an earlier step failed; the muxer is stopped only when it
     * was started, which finishes the MP4 file.
     */
    void release() {
        if (encoder != null) {
            try {
                // stop can throw IllegalStateException when the codec never started or has failed.
                // Catching it here lets release and the rest of the clean-up still run.
                encoder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            // Stopping finishes the MP4 file. A muxer that never started has no track, so it is
            // only released.
            if (muxerStarted)
                muxer.stop();
            muxer.release();
            muxer = null;
            muxerStarted = false;
        }
    }
}
