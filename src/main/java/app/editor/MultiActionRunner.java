/*
 * Runs one of several posted jobs, chosen by `kind`. Kind 0 saves the bitmap in `arg` at quality
 * 100, as JPEG, PNG or WebP. The file name comes from a timestamp, and the file goes into a fixed
 * app folder. From API 29 the file is written through a MediaStore entry, and on older versions it
 * is written straight to external storage and then scanned. A success posts
 * `MultiActionTask(activity, 0)` to the main handler, and every failure path posts
 * `DeferredActionTask(activity, 0)` instead. The other kinds pass work to helpers, a renderer's
 * event dispatcher, or an event listener.
 */
package app.editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.impl.f4_2;
import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.raltara.enhanceit.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import yads.nk3;

public final class MultiActionRunner implements Runnable {
   public final Object target;
   public final Object arg;
   public final int kind;

   public MultiActionRunner(int kind, Object target, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      Object arg = this.arg;
      Object target = this.target;
      switch (this.kind) {
      case 0: {
         EditActivity activity = (EditActivity)target;
         Bitmap.CompressFormat format;
         String mimeType;
         String extension;
         // Format 0 is JPEG and 1 is PNG. Any other value falls through to WebP.
         if (activity.selectedFormat == 0) {
            extension = "jpg";
            format = Bitmap.CompressFormat.JPEG;
            mimeType = "image/jpeg";
         } else if (activity.selectedFormat == 1) {
            extension = "png";
            format = Bitmap.CompressFormat.PNG;
            mimeType = "image/png";
         } else {
            extension = "webp";
            format = Bitmap.CompressFormat.WEBP;
            mimeType = "image/webp";
         }

         // `Locale.US` keeps the timestamp in ASCII digits whatever the device locale is. Two
         // saves in the same second get the same name.
         String fileName = (new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)).format(new Date()) + "." + extension;
         Bitmap bitmap = (Bitmap)arg;
         // API 29 and later need scoped storage, so the image is inserted through MediaStore and
         // not written to a raw path.
         if (Build.VERSION.SDK_INT >= 29) {
            // Scoped storage: save through MediaStore.
            String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Pixelwright" + File.separator + "Enhance it";
            ContentValues values = new ContentValues();
            // These keys are the MediaStore column names for display name, MIME type and the
            // relative folder under shared storage.
            values.put("_display_name", fileName);
            values.put("mime_type", mimeType);
            values.put("relative_path", relativePath);
            ContentResolver resolver = activity.getApplicationContext().getContentResolver();
            Uri uri = null;
            OutputStream stream = null;

            try {
               uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               if (uri == null) {
                  activity.mainHandler.post(new DeferredActionTask(activity, 0));
               } else {
                  stream = resolver.openOutputStream(uri);
                  if (stream == null) {
                     // The inserted row is deleted when its stream cannot be opened, so no empty
                     // image entry is left behind.
                     resolver.delete(uri, null, null);
                     activity.mainHandler.post(new DeferredActionTask(activity, 0));
                  } else if (bitmap.compress(format, 100, stream)) {
                     activity.mainHandler.post(new MultiActionTask(activity, 0));
                  } else {
                     // A failed compression also deletes the inserted row before reporting the
                     // failure.
                     resolver.delete(uri, null, null);
                     activity.mainHandler.post(new DeferredActionTask(activity, 0));
                  }
               }
            } catch (IOException e) {
               resolver.delete(uri, null, null);
               activity.mainHandler.post(new DeferredActionTask(activity, 0));
            } finally {
               // The stream is closed on every path that opened it. An error on close is only
               // printed.
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }
            }
         } else {
            String directoryPath = Environment.getExternalStorageDirectory() + File.separator + "Pixelwright" + File.separator + "Enhance it";
            File directory = new File(directoryPath);
            // Existence is checked first, because `mkdirs()` returns false for a folder that
            // already exists.
            if (!directory.exists() && !directory.mkdirs()) {
               activity.mainHandler.post(new DeferredActionTask(activity, 0));
            } else {
               File file = new File(directory, fileName);
               // A file with the same name is deleted so the new save replaces it. If it cannot be
               // deleted, the save is reported as failed.
               if (file.exists() && !file.delete()) {
                  activity.mainHandler.post(new DeferredActionTask(activity, 0));
               } else {
                  try (FileOutputStream output = new FileOutputStream(file)) {
                     boolean compressed = bitmap.compress(format, 100, output);
                     // The stream is flushed and closed before the scan so the scanner reads the
                     // complete file. The automatic close at the end of the try then repeats the
                     // close.
                     output.flush();
                     output.close();
                     Context context = activity.getApplicationContext();
                     String[] paths = new String[]{file.getPath()};
                     // The scan comes before the compression result is checked, so it runs in both
                     // outcomes.
                     MediaScannerConnection.scanFile(context, paths, new String[]{mimeType}, null);
                     if (compressed) {
                        activity.mainHandler.post(new MultiActionTask(activity, 0));
                     } else {
                        activity.mainHandler.post(new DeferredActionTask(activity, 0));
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     activity.mainHandler.post(new DeferredActionTask(activity, 0));
                  }
               }
            }
         }

         return;
      }
      case 1:
         com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2)target, (WebView)arg);
         return;
      case 2:
         f4_2.e((f4_2)target, (WebView)arg);
         return;
      case 3:
         t2_2.D((AppLovinAdClickListener)target, (AppLovinAd)arg);
         return;
      case 4:
         nk3.a((ViewGroup)target, (View)arg);
         return;
      case 5: {
         output.OutputCallback callback = (output.OutputCallback)target;
         renderer.Renderer owner = callback.listener.outer;
         // `arg` must be a `TrackConfig`. It is passed to the dispatcher of the renderer that owns
         // the callback's listener.
         owner.eventDispatcher.notifyConfigured((renderer.TrackConfig)arg);
         return;
      }
      default:
         ((events.EventListener)((Map.Entry)target).getKey()).onEvent((events.Event)arg);
      }
   }
}
