package com.pelvavex.photosuit;

import android.text.TextUtils;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.c;

/**
 * Drives progressDialog4 of the owning VideoViewer; the command is kept only for log lines. a()
 * shows the dialog as non-cancellable. b() dismisses it and opens the editor with finalVideoPath,
 * or with the untrimmed soundVideoPath when the trim failed.
 */
final class FfmpegCallback
  extends c
{
  final VideoViewer viewer;
  final String[] command;
  boolean failed;

  FfmpegCallback(VideoViewer paramVideoViewer, String[] paramArrayOfString)
  {
    super();
    this.viewer = paramVideoViewer;
    this.command = paramArrayOfString;
  }
  
  @Override
  public final void c(String paramString)
  {
    Log.e("FAILED with output : ", paramString);
    this.failed = true;
  }
  
  @Override
  public final void a(String paramString)
  {
    Log.e("SUCCESS with output : ", paramString);
  }
  
  @Override
  public final void b(String paramString)
  {
    Log.d(this.viewer.logTag, "Started command : ffmpeg " + TextUtils.join(" ", this.command));
    Log.e("progress : ", paramString);
    this.viewer.progressDialog4.setMessage("Processing to add audio...");
  }
  
  @Override
  public final void a()
  {
    Log.d(this.viewer.logTag, "Started command : ffmpeg " + TextUtils.join(" ", this.command));
    this.viewer.progressDialog4.setMessage("Processing to add audio...");
    this.viewer.progressDialog4.setCancelable(false);

    this.viewer.progressDialog4.show();
  }
  
  @Override
  public final void b()
  {
    Log.d(this.viewer.logTag, "Finished command : ffmpeg " + TextUtils.join(" ", this.command));
    this.viewer.progressDialog4.dismiss();
    this.viewer.openEditor(this.failed ? this.viewer.soundVideoPath : this.viewer.finalVideoPath);
  }
}
