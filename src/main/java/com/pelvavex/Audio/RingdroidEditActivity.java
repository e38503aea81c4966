/*
 * onCreate reads the source track once into the track field, sizes both seek bars to its length in
 * whole seconds and shows their values as mm:ss. Save checks the range and runs SaveClipTask,
 * which calls saveClip on a worker thread. saveClip turns the two seconds into sample indices with
 * sampleAt, crops the track and writes the MP4 through a temporary file. On success the task, back
 * on the UI thread, records the pref, broadcasts the path and returns RESULT_OK; onDestroy closes
 * the track.
 */
package com.pelvavex.Audio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.util.Path;
import com.pelvavex.photosuit.LocalBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Cuts a clip out of the "audioPath" file: the user sets the start and the end in whole seconds,
 * and Save writes that part as media/audio/music/myaudio.aac, an MP4 container that VideoViewer
 * reads with MovieCreator. Saving sets "audio_save" to "1" so the next render uses the clip, and
 * sends "audio_add" for a VideoViewer that is still open.
 */
public class RingdroidEditActivity extends LocalBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    String audioPath;
    String outputPath;
    /**
     * Read once in onCreate, used by the save task and closed in onDestroy.
     */
    Track track;
    SeekBar startSeek, endSeek;
    TextView startText, endText;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);

        audioPath = getIntent().getStringExtra("audioPath");
        // Created when missing, so the later write finds the folder.
        File musicDir = Environment.getExternalStoragePublicDirectory("media/audio/music");
        if (!musicDir.exists())
            musicDir.mkdirs();
        // A fixed name, so each save replaces the previous clip.
        outputPath = musicDir + "/myaudio.aac";

        ((TextView) findViewById(R.id.txt_audio_file)).setText(new File(audioPath).getName());
        startSeek = findViewById(R.id.sb_start);
        endSeek = findViewById(R.id.sb_end);
        startText = findViewById(R.id.txt_start_time);
        endText = findViewById(R.id.txt_end_time);
        findViewById(R.id.btn_save_audio).setOnClickListener(this);

        try {
            track = readTrack(audioPath);
        } catch (Exception e) {
            Log.e(logTag, "Can not read " + audioPath, e);
            Toast.makeText(getApplicationContext(), getString(R.string.video_audio_not_readable), Toast.LENGTH_SHORT).show();
            finish();
            // Returning stops onCreate before it uses a track that was never read.
            return;
        }
        // The duration in timescale units is divided down to whole seconds and truncated:
        // 10,605,000 at 44,100 per second is 240.47, so both bars get a maximum of 240.
        int seconds = (int) (track.getDuration() / track.getTrackMetaData().getTimescale());
        startSeek.setMax(seconds);
        endSeek.setMax(seconds);
        // The end starts at the full length and the start at 0, so by default the whole file is
        // kept.
        endSeek.setProgress(seconds);
        startSeek.setOnSeekBarChangeListener(this);
        endSeek.setOnSeekBarChangeListener(this);
        showTimes();
    }

    /**
     * The audio track of the file: MP4/M4A files (an "ftyp" box first) through MovieCreator,
     * ".mp3" files as MP3 frames, anything else as ADTS AAC.
     */
    static Track readTrack(String path) throws IOException {
        // Ten bytes cover both checks below: the box type at offsets 4 to 7, and a whole ID3v2
        // header.
        byte[] head = new byte[10];
        FileInputStream in = new FileInputStream(path);
        int read = in.read(head);
        in.close();
        // ISO-8859-1 maps each byte to one char, so the four type bytes compare as ASCII text.
        if (read == 10 && new String(head, 4, 4, "ISO-8859-1").equals("ftyp")) {
            Movie movie = MovieCreator.build(path);
            for (Track t : movie.getTracks()) {
                // The first track with the "soun" handler is the audio one.
                if ("soun".equals(t.getHandler()))
                    return t;
            }
            throw new IOException("no audio track in " + path);
        }
        if (path.toLowerCase(Locale.US).endsWith(".mp3")) {
            FileDataSourceImpl source = new FileDataSourceImpl(path);
            // MP3TrackImpl expects a frame at the start: skip an ID3v2 tag (10 header bytes plus
            // its syncsafe size).
            if (read == 10 && new String(head, 0, 3, "ISO-8859-1").equals("ID3"))
                source.position(10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f)));
            // With size bytes 00 00 02 01 the tag body is 2 × 128 + 1 = 257 bytes, so reading
            // starts at byte 267.
            MP3TrackImpl mp3 = new MP3TrackImpl(source);
            // MP3TrackImpl leaves its esds data buffer positioned at the end, which writes an
            // empty esds box; rewound, the MP3 decoder config is written.
            ((ESDescriptorBox) Path.getPath(mp3.getSampleDescriptionBox(), "mp4a/esds")).getData().rewind();
            return mp3;
        }
        return new AACTrackImpl(new FileDataSourceImpl(path));
    }

    /**
     * Index of the first sample that starts at or after the given second.
     */
    static long sampleAt(Track track, long second) {
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        long limit = second * timescale;
        long time = 0;
        int index = 0;
        // Sums durations until the running start time reaches the limit. With 1024-tick samples at
        // 44,100 per second, second 1 gives 44, since sample 43 starts at 44,032 and sample 44 at
        // 45,056. A second past the end gives the sample count.
        while (index < durations.length && time < limit) {
            time += durations[index];
            index++;
        }
        return index;
    }

    /**
     * Writes the samples from startSecond to endSecond of the track as an MP4 file at output. The
     * file is written beside it first and then moved, so the source may be the output itself.
     */
    static void saveClip(Track track, long startSecond, long endSecond, String output) throws IOException {
        Movie movie = new Movie();
        // Second 3 with the same samples gives 130, so a 1-to-3 clip holds samples 44 to 129, as
        // CroppedTrack stops before the end index.
        movie.addTrack(new CroppedTrack(track, sampleAt(track, startSecond), sampleAt(track, endSecond)));
        Container container = new DefaultMp4Builder().build(movie);
        File temp = new File(output + ".tmp");
        FileOutputStream out = new FileOutputStream(temp);
        container.writeContainer(out.getChannel());
        out.close();
        File target = new File(output);
        // The old file is removed so the rename has a free target; if the rename still fails, the
        // temporary file stays behind.
        target.delete();
        if (!temp.renameTo(target))
            throw new IOException("can not write " + output);
    }

    /**
     * Closes the source file that the track reads its samples from.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Null when readTrack failed in onCreate.
            if (track != null)
                track.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showTimes() {
        startText.setText(formatTime(startSeek.getProgress()));
        endText.setText(formatTime(endSeek.getProgress()));
    }

    private static String formatTime(int seconds) {
        // 125 seconds shows as "02:05"; minutes are not capped, so 3725 shows as "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both labels are redrawn for any change, including setProgress in onCreate.
        showTimes();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Save: the clip must be at least one second long.
     */
    @Override
    public void onClick(View v) {
        // Values are whole seconds, so the end must be at least start plus one; 5 and 5 is
        // refused.
        if (endSeek.getProgress() <= startSeek.getProgress()) {
            Toast.makeText(getApplicationContext(), getString(R.string.video_audio_end_after_start), Toast.LENGTH_SHORT).show();
            return;
        }
        // The values are taken now, so moving a bar during the save does not change the clip.
        new SaveClipTask(startSeek.getProgress(), endSeek.getProgress()).execute();
    }

    final class SaveClipTask extends AsyncTask<Void, Void, Boolean> {
        final long startSecond, endSecond;

        SaveClipTask(long startSecond, long endSecond) {
            this.startSecond = startSecond;
            this.endSecond = endSecond;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RingdroidEditActivity.this);
            progressDialog.setMessage("Processing...");
            // Not cancelable, so the dialog stays up while the file is written.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Runs on the worker thread; onPostExecute runs on the UI thread afterward.
                saveClip(track, startSecond, endSecond, outputPath);
                return true;
            } catch (Exception e) {
                Log.e(logTag, "Can not save " + outputPath, e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (!saved) {
                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_save), Toast.LENGTH_SHORT).show();
                return;
            }
            // The pref is written only after a successful save.
            AppUtils.putStringPref(RingdroidEditActivity.this, "audio_save", "1");
            Intent added = new Intent("audio_add");
            added.putExtra("audioname", outputPath);
            sendBroadcast(added);
            // RESULT_OK is what makes AudioList finish as well.
            setResult(RESULT_OK);
            finish();
        }
    }
}
