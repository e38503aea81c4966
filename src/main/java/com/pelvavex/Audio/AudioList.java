/*
 * Builds the row list once in onCreate from a MediaStore query and hands it to AudioAdapter, with
 * this activity as the rows' click listener. A click starts the editor for a result under
 * REQUEST_EDIT_AUDIO. onActivityResult closes this screen only when that editor reports RESULT_OK.
 */
package com.pelvavex.Audio;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.adapter.AudioAdapter;

import java.util.ArrayList;

/**
 * Lists the audio files of the device (MediaStore) in AudioAdapter rows, each row showing the
 * file's path. A row's edit button opens RingdroidEditActivity with that path; once the clip is
 * saved there, this screen closes too, so the user is back in the editor.
 */
public class AudioList extends LocalBaseActivity implements View.OnClickListener {
    static final int REQUEST_EDIT_AUDIO = 121;

    RecyclerView audioRecycler;
    AudioAdapter audioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);

        audioRecycler = findViewById(R.id.recyclerview_audio);
        audioRecycler.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new AudioAdapter(this, this);
        // Items are set before setAdapter, so the first layout already has them.
        audioAdapter.items = loadAudioPaths();
        audioRecycler.setAdapter(audioAdapter);
    }

    /**
     * File paths of the device's audio files, sorted by title. Without the storage permission the
     * list stays empty.
     */
    private ArrayList<String> loadAudioPaths() {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Audio.Media.TITLE);
            if (cursor != null) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                // The cursor starts before the first row, so moveToNext visits every row, the
                // first included.
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(dataColumn));
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return paths;
    }

    /**
     * The edit button of a row; its tag is the row's file path.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), RingdroidEditActivity.class);
        // The tag must be a String; "audioPath" is the extra RingdroidEditActivity reads.
        intent.putExtra("audioPath", (String) v.getTag());
        startActivityForResult(intent, REQUEST_EDIT_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes only after a clip is saved; backing out of the editor leaves this list
        // open.
        if (requestCode == REQUEST_EDIT_AUDIO && resultCode == RESULT_OK) {
            finish();
        }
    }
}
