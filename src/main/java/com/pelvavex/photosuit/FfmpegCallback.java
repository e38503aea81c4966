package com.pelvavex.photosuit;

import android.text.TextUtils;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

/**
 * Drives trimProgressDialog of the owning VideoViewer; the command is kept only for log lines.
 * onStart() shows the dialog as non-cancellable. onFinish() dismisses it and opens the editor with
 * finalVideoPath, or with the untrimmed soundVideoPath when the trim failed.
 */
final class FfmpegCallback
  extends ExecuteBinaryResponseHandler
{
  final VideoViewer viewer;
  final String[] command;
  boolean failed;

  FfmpegCallback(VideoViewer viewer, String[] command)
  {
    super();
    this.viewer = viewer;
    this.command = command;
  }
  
  @Override
  public final void onFailure(String output)
  {
    Log.e("FAILED with output : ", output);
    this.failed = true;
  }
  
  @Override
  public final void onSuccess(String output)
  {
    Log.e("SUCCESS with output : ", output);
  }
  
  @Override
  public final void onProgress(String line)
  {
    Log.d(this.viewer.logTag, "Started command : ffmpeg " + TextUtils.join(" ", this.command));
    Log.e("progress : ", line);
    this.viewer.trimProgressDialog.setMessage("Processing to add audio...");
  }
  
  @Override
  public final void onStart()
  {
    Log.d(this.viewer.logTag, "Started command : ffmpeg " + TextUtils.join(" ", this.command));
    this.viewer.trimProgressDialog.setMessage("Processing to add audio...");
    this.viewer.trimProgressDialog.setCancelable(false);

    this.viewer.trimProgressDialog.show();
  }
  
  @Override
  public final void onFinish()
  {
    Log.d(this.viewer.logTag, "Finished command : ffmpeg " + TextUtils.join(" ", this.command));
    this.viewer.trimProgressDialog.dismiss();
    this.viewer.openEditor(this.failed ? this.viewer.soundVideoPath : this.viewer.finalVideoPath);
  }
}
