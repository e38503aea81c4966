/*
 * Builds the video handed over in the "videoPlay" extra into one with a song, then passes it to
 * the editor. onCreate picks audioPath or defaultAudioPath by the "audio_save" pref and starts
 * AudioMixTask. That task adds the song's first track to the video and writes the result to
 * soundVideoPath. Its onPostExecute either opens the editor on that file or has ffmpeg cut it to
 * the expected length into finalVideoPath, and FfmpegCallback then opens the editor. The music
 * button lets the user pick a song for RingdroidEditActivity, and an "audio_add" broadcast
 * restarts the mix with audioPath.
 */
package com.pelvavex.photosuit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.pelvavex.Audio.RingdroidEditActivity;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VideoViewer extends LocalBaseActivity implements View.OnClickListener{
	VideoView videoView;
	String videoPath;
	ImageView musicButton;
	String audioPath;
	/**
	 * Written only by the ffmpeg trim; FfmpegCallback.onFinish opens the editor on it when the
	 * trim did not fail.
	 */
	String finalVideoPath;
	String defaultAudioPath;
	/**
	 * Output of AudioMixTask, input of the trim, and the path the editor gets whenever no trim
	 * runs or the trim fails.
	 */
	String soundVideoPath;
	String[] ffmpegCommand;
	FFmpeg ffmpeg;
	/**
	 * Shared with FfmpegCallback, which shows it in onStart and dismisses it in onFinish; this
	 * class only creates it.
	 */
	ProgressDialog trimProgressDialog;
	/**
	 * Not read here, only passed on unchanged to the editor by openEditor.
	 */
	ArrayList<String> cropArray;
	/**
	 * Holds only the most recent task, so onDestroy cancels only the last mix that was started.
	 */
	AudioMixTask audioMixTask;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    overridePendingTransition(0, 0);
		    setContentView(R.layout.video_view);
		    cropArray =getIntent().getStringArrayListExtra("crop_array");
		    trimProgressDialog = new ProgressDialog(VideoViewer.this);
		    trimProgressDialog.setTitle(null);
		    ffmpeg = FFmpeg.getInstance(VideoViewer.this);
		   try {
	            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
	                @Override
	                public void onStart() {
	                }

	                @Override
	                public void onFinish() {
	                }
	            });
	        } catch (FFmpegNotSupportedException e) {
	        }
		    
		    try{
			    	// Paired with unregisterReceiver in onDestroy; the catch keeps a registration
			    	// failure from stopping the rest of onCreate.
			    	registerReceiver(audioReceiver, new IntentFilter("audio_add"));
			    	}
			    	catch (Exception e) {
						e.printStackTrace();
					}
		    
		    musicButton=findViewById(R.id.img_music);	
		    musicButton.setOnClickListener(this);
		    // Makes sure the folder that holds audioPath exists.
		    File musicDir = new File(Environment.getExternalStoragePublicDirectory("media/audio/music")+"/");
			if (!musicDir.exists()) {
			    musicDir.mkdirs();
			}

			 audioPath=Environment.getExternalStoragePublicDirectory("media/audio/music")+"/myaudio.aac";
			 soundVideoPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/myvideoSOUND.mp4";
			 finalVideoPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/Photo_Video_songs/finalV.mp4";
			 defaultAudioPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/Photo_Video_songs/audio/bi.aac";
			 videoPath=getIntent().getStringExtra("videoPlay");
			 Log.e(logTag, "VideoPath--->"+videoPath);
			 videoView=findViewById(R.id.myvideo);
			// A "1" selects the saved song at audioPath; startAudioMix resets the pref to "0", so
			// the next launch falls back to defaultAudioPath unless it is set again.
			if(AppUtils.getStringPref(VideoViewer.this, "audio_save", "0").equals("1")){
				Log.e(logTag, "AUDIO IN--->"+audioPath);
				 startAudioMix(audioPath);}
			 else
			 {
				 startAudioMix(defaultAudioPath);	 
			 }
			

		 
	 }
   
	 /**
	  * Both opening and closing this activity use no transition animation.
	  */
	 @Override
	    public void finish() {
		 overridePendingTransition(0, 0);
	        super.finish();
	 }//finish

	 /**
	  * Each call creates a new task and replaces audioMixTask, and nothing cancels a mix that is
	  * still running.
	  */
	 private void startAudioMix(String songPath) {
		 
		 Log.e(logTag, "AUDIO GET "+songPath);
		 
		 audioMixTask = new AudioMixTask(videoPath,songPath);
		 audioMixTask.execute();
		 AppUtils.putStringPref(this, "audio_save", "0");
	   
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_music:

			// Request code 111 must match the case in onActivityResult that handles the picked
			// song.
			AppUtils.putStringPref(VideoViewer.this, "audio_flag", "1");
			Intent audioIntent = new Intent();
			audioIntent.setType("audio/*");
			audioIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(audioIntent,
					"Open Audio (mp3) file"), 111);

			break;
		}

	}

	/**
	 * Muxes on a background thread with mp4parser; muxed is the only signal passed from
	 * doInBackground to onPostExecute, which runs on the UI thread.
	 */
	private final class AudioMixTask extends AsyncTask<Void, Void, Void> {

		String videoPath;
		String audioPath;
		boolean muxed;

		public AudioMixTask(String videoPath, String audioPath) {
			this.videoPath = videoPath;
			this.audioPath = audioPath;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected final Void doInBackground(Void... params) {
			Log.e(logTag,"FVideoPath---->"+videoPath);
			Log.e(logTag,"Faudio---->"+audioPath);
			try {
				Movie video = MovieCreator.build(videoPath);
				Movie audio = MovieCreator.build(audioPath);
				// Only the song's first track is added, and the video keeps all of its own tracks.
				video.addTrack(audio.getTracks().get(0));
				// DefaultMp4Builder writes edit lists in the wrong time unit, which cuts the tracks
				// to a moment in ffmpeg's trim, so they go without them.
				for (Track track : video.getTracks())
					track.getEdits().clear();

				DefaultMp4Builder mp4Builder = new DefaultMp4Builder();
				com.coremedia.iso.boxes.Container outputContainer = mp4Builder.build(video);
				// Overwrites soundVideoPath on every run. The finally block closes the stream even
				// when the write throws; the IOException then reaches the catch below.
				FileOutputStream outputStream = new FileOutputStream(new File(
						soundVideoPath));
				try {
					outputContainer.writeContainer(outputStream.getChannel());
				} finally {
					outputStream.close();
				}
				// Set only after the write and close succeed, so a partial file leaves muxed
				// false.
				muxed = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The video or the song could not be read: soundVideoPath is missing or left from an
			// earlier run, so nothing opens on it. The music button can still bring another song.
			if (!muxed) {
				Toast.makeText(VideoViewer.this, "Could not add the audio", Toast.LENGTH_SHORT).show();
				return;
			}
		
		      // Reads the duration of the file written in doInBackground.
		      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		      // Reads soundVideoPath, which was written in doInBackground before onPostExecute
		      // runs.
		      retriever.setDataSource(soundVideoPath);
		      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		      try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
		      // duration is reported in milliseconds
	     	int videoSecond=Integer.parseInt(duration) / 1000;
	     	Log.e(logTag, "VIdeosecond---->"+videoSecond);
		
		 // Expected length is image count times seconds per image, with defaults 1 and "02". For
		 // example, 5 images at 3 s give 15 s. A 15900 ms file becomes 15 s after integer division
		 // and is not trimmed; only a longer file is.
		 int expectedSeconds=AppUtils.getIntPref(VideoViewer.this, "image_size",1)
					* (Integer.parseInt(AppUtils.getStringPref(VideoViewer.this, "per_frame_sec", "02")));

			// A length equal to expectedSeconds is not trimmed; for 15 expected seconds, only a
			// file of 16000 ms or more is cut.
			if(videoSecond>expectedSeconds){
				Log.e(logTag, "VIdeosecond---->IN");
				// Cuts to expectedSeconds seconds with both streams copied, not re-encoded. "-y" lets
				// it replace a finalVideoPath left from an earlier run.
				ffmpegCommand =new String[]{
							"-y",
							"-i",                     
							soundVideoPath, 
							"-t",
							String.valueOf(expectedSeconds),
							"-acodec", 
							"copy",
							"-vcodec", 
							"copy", 
							finalVideoPath
							};

					Log.e("SIMPLE", "----->" + TextUtils.join(" ", ffmpegCommand));
					try {
						// Once the trim runs, the editor is opened from FfmpegCallback.onFinish() with
						// finalVideoPath, not from here.
						ffmpeg.execute(ffmpegCommand,
								new FfmpegCallback(VideoViewer.this, ffmpegCommand));
					} catch (FFmpegCommandAlreadyRunningException e) {
						// The trim cannot start, so the editor gets the untrimmed video, as after a
						// failed trim.
						openEditor(soundVideoPath);
					}
			
			}
			else
			{
				Log.e(logTag, "VIdeosecond---->OUT");
				openEditor(soundVideoPath);
			}
		
		}

	}
	/**
	 * Called from onPostExecute and from FfmpegCallback.onFinish. It sets "help_video" to "1",
	 * then starts the editor with cropArray and the chosen path, and finishes this activity so the
	 * viewer is not left on the back stack.
	 */
	final void openEditor(String videoPath){
	 	AppUtils.putStringPref(VideoViewer.this, "help_video", "1");
		Intent intent =new Intent(getApplicationContext(), VedioEdit.class);
		intent.putStringArrayListExtra("crop_array", cropArray);
		intent.putExtra("video_path",videoPath);
		startActivity(intent);
		finish();
	  }
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
         // A cancelled chooser or any other request code does nothing.
         if(resultCode==RESULT_OK){
          switch(requestCode) { 
          case 111:
       		File audioFile;
    		Uri audioUri = data.getData();
    		String[] column = {MediaStore.Images.Media.DATA};
    		// loadInBackground is called directly here, so the query runs synchronously on the UI
    		// thread.
    		CursorLoader cursorLoader = new CursorLoader(this,audioUri, column, null, null, null);
    		Cursor cursor =cursorLoader.loadInBackground();
    		// A document provider may give no cursor, no DATA column or no path: that song
    		// cannot be opened by path.
    		String audioFilePath = null;
    		if (cursor != null) {
    			int audioColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
    			if (audioColumn >= 0 && cursor.moveToFirst())
    				audioFilePath = cursor.getString(audioColumn);
    			cursor.close();
    		}
    		if (audioFilePath == null) {
    			Toast.makeText(VideoViewer.this, "Could not open this song", Toast.LENGTH_SHORT).show();
    			break;
    		}
    		audioFile =new File(audioFilePath);
    		Log.e(logTag, "audioPATH---->"+audioFile);
    		
    		// The bundle is empty, so the only data the song editor receives is the absolute path.
    		// No result is awaited; the mix starts again only when an "audio_add" broadcast
    		// arrives.
    		Bundle extras = new Bundle();
    		Intent intent = new Intent(getApplicationContext(),
    				RingdroidEditActivity.class);
    		intent.putExtras(extras);
    		intent.putExtra("audioPath", audioFile.getAbsolutePath());
    		startActivity(intent);
     
            	  break;
          }
         }

	  }
	 BroadcastReceiver audioReceiver=new BroadcastReceiver() {  
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent.getAction().equals("audio_add"))
				{
					Bundle extras = intent.getExtras();
					if (extras != null)
					{
						
							// get data via the key
								if (extras.containsKey("audioname"))
								{	
								// The name is only logged; the mix always uses the audioPath
								// field.
								String audioFile= extras.getString("audioname");
								Log.e(logTag, "editAUDIO_path:--NEW "+audioFile);
								startAudioMix(audioPath);
								
								}
								}
					
					}
				
			}
		};
		
		/**
		 * Unregisters the receiver so no broadcast restarts a mix after destroy. Once cancel(true)
		 * is called, AsyncTask skips onPostExecute, so a cancelled task opens no editor and starts
		 * no trim.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			try{
		    	unregisterReceiver(audioReceiver);
		    	}
		    	catch (Exception e) {
		    		e.printStackTrace();
				}
			try{
				if(audioMixTask!=null){
				audioMixTask.cancel(true);}
			}
		    	catch (Exception e) {
		    		e.printStackTrace();
				}
		 }
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			VideoViewer.this.finish();
		}
}
