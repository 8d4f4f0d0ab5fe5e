/*
 * Runs on a worker thread in one of two modes chosen at construction. Mode 0 waits in 100 ms steps
 * for the current action to have a URL, uploads a scaled JPEG of the source bitmap as a multipart
 * POST, then polls a status endpoint built from that URL, first for result 0 and then for the
 * rest, all within 100 seconds of the upload starting. Each wait and network step rechecks
 * activity.skipBackHandling and returns without posting anything once it is set. Other modes poll
 * every 50 ms until the edit session is idle, then hand the crop file Uris to the main thread.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.body.FileBody;
import app.headers.Header;
import app.multipart.MultipartBuilder;
import app.multipart.MultipartEntity;
import app.multipart.MultipartMode;
import app.reporting.CrashReporter;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.EnhanceAction;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Worker-thread bodies launched from EditActivity.
 * mode 0 — uploads the image to the current action's endpoint, polls for the results and stores
 *   them in activity.resultBitmaps. Timeouts and errors are reported and posted to the main handler.
 * other modes — once the edit session is idle, saves the crop input, reserves the crop output
 *   file and posts both Uris to the main thread.
 */
public final class ProcessImageTask implements Runnable {
    public final int mode;
    public final EditActivity activity;

    public ProcessImageTask(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 is the network enhancement and every other value is the crop preparation. Case 0
        // never falls into default, because each of its paths returns.
        switch (mode) {
            case 0:
                {
                    // There are five null slots, one per possible result. A current action with
                    // more than five results would make set(j) throw IndexOutOfBoundsException.
                    ArrayList<Bitmap> bitmapList =
                            new ArrayList<>(Arrays.asList(new Bitmap[] {null, null, null, null, null}));

                    activity.resetResults();
                    // Picks the middle result index: 5 results give 2, 3 give 1 and 1 gives 0.
                    activity.selectedAdjustIndex = (activity.currentAction.numberOfResults() - 1) / 2;
                    // Both sides are always evaluated
                    final boolean showAd =
                            activity.currentAction.isPremium() & !PremiumUtils.isPremium();
                    // The ad flag needs a premium action and a non-premium user. A negative
                    // selectedResultIndex marks the first request for this image; it is read after
                    // resetResults and sent as the first field.
                    final boolean initialProcess = activity.selectedResultIndex < 0;

                    int delayCount = 0;
                    // Waits for the action to have a URL. The request itself runs at most once,
                    // because every path through it returns.
                    while (true) {
                        if (activity.skipBackHandling || activity.currentAction.hasUrl()) {
                            // Cancellation is checked before anything is built, so a cancelled
                            // editor sends no request.
                            if (activity.skipBackHandling) {
                                return;
                            }
                            // Make a new request builder
                            MultipartBuilder builder = new MultipartBuilder();
                            builder.mode = MultipartMode.STRICT;
                            builder.boundary = null;

                            HttpURLConnection connection = null;
                            try {
                                // Scale bitmap based on action type and add it
                                Bitmap sourceBitmap = activity.imageProcessor.sourceBitmap;
                                EnhanceAction action = activity.currentAction;
                                // Super actions use scaleToPixelBudget with 1000000. Picturize
                                // uses scaleToMinSide 720 and then a budget of 820000. All other
                                // actions use scaleToMinSide 1080.
                                Bitmap sized =
                                        action.isSuper()
                                                ? BitmapUtils.scaleToPixelBudget(sourceBitmap, 1000000)
                                                : action.isPicturize()
                                                        ? BitmapUtils.scaleToPixelBudget(
                                                                BitmapUtils.scaleToMinSide(
                                                                        sourceBitmap, 720),
                                                                820000)
                                                        : BitmapUtils.scaleToMinSide(sourceBitmap, 1080);

                                File image =
                                        activity.writeImageFile(
                                                sized, activity.currentAction.isSuper(), "input.jpg");
                                // A null file from writeImageFile skips the request and falls
                                // through to the failure report after the try block.
                                if (image != null) {
                                    // The 100-second limit below is measured from here, so upload
                                    // and server time count toward it.
                                    long enhancementTimeStart = System.nanoTime();
                                    // Add necessary parameters to request and build
                                    builder.addPart("file", new FileBody(image));

                                    // denoiseStrength maps the result index as index * 0.55 + 1.
                                    // Index 2 sends 2.1, and a negative index such as -1 sends
                                    // 0.45.
                                    builder.addTextBody("denoiseStrength", Float.toString(activity.selectedResultIndex * 0.55f + 1));
                                    builder.addTextBody("dest", Integer.toString(activity.currentAction.getResolution()));
                                    builder.addTextBody("first", Boolean.toString(initialProcess));
                                    builder.addTextBody("renderFactor", "35");
                                    builder.addTextBody("style", Integer.toString(activity.currentAction.getStyle()));

                                    MultipartEntity enhancementRequestBody = builder.build();

                                    URL url = new URL(activity.currentAction.getUrl());
                                    connection = (HttpURLConnection) url.openConnection();
                                    connection.setReadTimeout(100000);
                                    connection.setConnectTimeout(100000);
                                    connection.setRequestMethod("POST");
                                    connection.setDoInput(true);
                                    connection.setDoOutput(true);
                                    // Fixed-length streaming declares contentLength up front, so
                                    // the form written below must be exactly that many bytes.
                                    connection.setFixedLengthStreamingMode(enhancementRequestBody.contentLength);
                                    Header header = enhancementRequestBody.contentType;
                                    connection.addRequestProperty(header.name, header.value);
                                    // The Authorization header carries the action's API key
                                    // exactly as returned, with no scheme prefix added.
                                    connection.setRequestProperty("Authorization", activity.currentAction.getApiKey());
                                    OutputStream outputStream = connection.getOutputStream();
                                    enhancementRequestBody.form.writeTo(outputStream, true);

                                    outputStream.close();
                                    // The body is written and the stream closed before connect().
                                    // getResponseCode below then waits for the server's reply.
                                    connection.connect();
                                    if (activity.skipBackHandling) {
                                        return;
                                    }
                                    if (connection.getResponseCode() == 200) {
                                        // The uploaded input file is deleted only after a 200
                                        // reply.
                                        image.delete(); // Delete input.jpg
                                        String name = connection.getHeaderField("name");
                                        // For denoise actions, a noise header reverses the
                                        // denoiseStrength formula: noise 2.1 gives (2.1 - 1) /
                                        // 0.55 = 2, and any value below 1 clamps to 0. A header
                                        // that is not a number throws and ends in the failure
                                        // report.
                                        if (activity.currentAction.isDenoise()
                                                && connection.getHeaderField("noise") != null) {
                                            activity.selectedResultIndex =
                                                    (int)
                                                            Math.max(
                                                                    Math.round(
                                                                            (Float.parseFloat(
                                                                                            connection.getHeaderField("noise"))
                                                                                            - 1)
                                                                                    / 0.55),
                                                                    0); // Subtract 1 then divide by 0.55
                                        }
                                        connection.disconnect();

                                        // Only the first request posts the BooleanTask with the ad
                                        // flag, and it does so before polling starts.
                                        if (initialProcess) {
                                            activity.mainHandler.post(
                                                    new BooleanTask(activity, showAd, 0));
                                        }

                                        // Construct request url for status
                                        String urlBase =
                                                activity.currentAction.getUrl()
                                                        .substring(0, activity.currentAction.getUrl().length() - 1); // Remove last character
                                        // The status URL drops the action URL's last character. If
                                        // the rest splits on slashes into more than four parts
                                        // (scheme, empty, host and two or more path segments), its
                                        // last segment is removed too. The colorize or picturize
                                        // path is then picked only if that word is still in the
                                        // shortened base.
                                        if (urlBase.split("/").length > 4) {
                                            urlBase =
                                                    urlBase.substring(0, urlBase.lastIndexOf("/"));
                                        } // Truncate to
                                        // construct
                                        // request url
                                        // Get request endpoint for enhancement status
                                        String requestFunction =
                                                urlBase.contains("colorization")
                                                        ? "/request_colorize/"
                                                        : urlBase.contains("picturize")
                                                                ? "/request_picturize/"
                                                                : "/request_res/"; // Construct endpoint
                                        String requestUrl = urlBase + requestFunction;
                                        // based off of enhancement
                                        // action
                                        URL connUrl = new URL(requestUrl);

                                        // Poll until the first result is ready or the timeout is reached
                                        final long timeout = 100; // Timeout after 100 seconds

                                        // Time already spent uploading is counted before the first
                                        // poll, so a slow upload shortens the polling window.
                                        long timeElapsed = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - enhancementTimeStart);

                                        // Slot 0 is polled once per second. Picturize results are
                                        // named with a _0 suffix before .jpg, while other actions
                                        // fetch the returned name as it is.
                                        while (bitmapList.get(0) == null && timeElapsed < timeout) {
                                            if (activity.skipBackHandling) {
                                                return;
                                            }
                                            // Get the reference to the enhanced image bitmap using the name
                                            bitmapList.set(
                                                    0,
                                                    activity.downloadEnhancedImage(activity.currentAction.isPicturize()
                                                                    ? name.replace(".jpg", "_0.jpg")
                                                                    : name, // Add number
                                                            // if picturized
                                                            connUrl,
                                                            showAd));

                                            if (bitmapList.get(0) == null) { // If the image is still null, sleep for a second
                                                try {
                                                    Thread.sleep(1000); // Check status once per second
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                timeElapsed = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - enhancementTimeStart);
                                            }
                                        }
                                        if (bitmapList.get(0) != null) {
                                            // Slot 0 counts as the first download. Slots 1 up to
                                            // numberOfResults - 1 are then fetched as name_j.jpg,
                                            // and only empty slots are retried, every 500 ms,
                                            // until all arrive or the same 100 seconds run out.
                                            int downloadedImagesCounter = 1;

                                            // Run this loop until max images are reached or time limit is reached
                                            // (checks every half second)
                                            while (downloadedImagesCounter < activity.currentAction.numberOfResults()
                                                    && timeElapsed < timeout) {
                                                for (int j = 1; j < activity.currentAction.numberOfResults(); j++) {
                                                    if (activity.skipBackHandling) {
                                                        return;
                                                    }
                                                    if (bitmapList.get(j) == null) {
                                                        bitmapList.set(
                                                                j,
                                                                activity.downloadEnhancedImage(
                                                                        name.replace(".jpg", "_" + j + ".jpg"),
                                                                        connUrl,
                                                                        showAd));
                                                        if (bitmapList.get(j) != null) {
                                                            downloadedImagesCounter++;
                                                        }
                                                    }
                                                }
                                                // Skips the half-second sleep once the last slot
                                                // fills. For example, with 3 results, slots 1 and 2
                                                // arriving in one pass bring the counter from 1 to
                                                // 3.
                                                if (downloadedImagesCounter == activity.currentAction.numberOfResults()) {
                                                    break;
                                                }
                                                try {
                                                    Thread.sleep(500);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                timeElapsed = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - enhancementTimeStart);
                                            }
                                            if (activity.skipBackHandling) {
                                                return;
                                            }
                                            // If the request loop timed out before all images were available
                                            if (downloadedImagesCounter < activity.currentAction.numberOfResults()) {
                                                // A partial set is not stored: resultBitmaps is not
                                                // assigned, yet EditActivityTask 1 is posted just as
                                                // on success.
                                                CrashReporter.getInstance()
                                                        .recordException(new Exception("Request timeout after 100 seconds"));
                                                activity.mainHandler.post(
                                                        new EditActivityTask(activity, 1));
                                                return;
                                            }
                                            // With the ad flag set, the results are never assigned
                                            // here. The thread sleeps in 100 ms steps until
                                            // skipBackHandling is set, then returns.
                                            if (showAd) {
                                                while (!activity.skipBackHandling) {
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                return;
                                            }

                                            if (activity.skipBackHandling) {
                                                return;
                                            }
                                            // Set the bitmap in the list to be used for preview
                                            activity.resultBitmaps = bitmapList;
                                            // resultBitmaps is assigned on this thread before the
                                            // post, so the main-thread task sees all the slots.
                                            activity.mainHandler.post(
                                                    new EditActivityTask(activity, 1));
                                            return;
                                        }
                                    } else {
                                        // Any status other than 200 is reported with its message
                                        // and code, then falls through to the shared failure
                                        // report.
                                        CrashReporter.getInstance()
                                                .recordException(
                                                        new Exception(
                                                                "Response returned with message: "
                                                                        + connection.getResponseMessage()
                                                                        + " and status code: "
                                                                        + connection.getResponseCode()));
                                    }
                                }
                            } catch (Exception e) {

                                // Log error
                                Log.e(
                                        activity.getClass().getSimpleName(),
                                        "Error writing bitmap",
                                        e);
                                // Any exception is logged and reported, including a bad URL, an
                                // I/O failure or an unparsable noise header. It then falls through
                                // to the shared failure report below.
                                CrashReporter.getInstance().recordException(e);
                                e.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    // Runs on every exit from the try, including the early
                                    // returns, so the connection is released even when the editor
                                    // is cancelled mid-request.
                                    connection.disconnect();
                                }
                            }
                            // Every failure above ends here: failed save, non-200, exception and
                            // slot 0 never arriving. It reports unless cancelled.
                            if (!activity.skipBackHandling) {
                                // The same timeout message is recorded for every cause, so a
                                // non-200 reply or an exception produces a second report after its
                                // own.
                                CrashReporter.getInstance()
                                        .recordException(new Exception("Request timeout after 100 seconds"));
                                activity.mainHandler.post(
                                        new EditActivityTask(activity, 1));
                            }
                            return;
                        }
                        // Sleep for 100ms
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // About 300 sleeps of 100 ms, roughly 30 seconds without a URL, end the
                        // wait by posting TaskRunnable 0 to the main thread. A set
                        // skipBackHandling ends it earlier with no post.
                        if (delayCount == 300) { // Give up after about 30 seconds
                            activity.mainHandler.post(
                                    new TaskRunnable(activity, 0));
                            return; // Force quit
                        }
                        delayCount++;
                    }
                }
            default:
                while (true) {
                    // activity.imageProcessor is read again on each pass, so a session replaced in
                    // the meantime is the one checked. Polling runs every 50 ms with no time
                    // limit.
                    ImageEditSession session = activity.imageProcessor;
                    // Wait until the edit session is idle
                    if (!session.processing && !session.adjusting) {
                        // Save the crop input and reserve the crop output file in the cache
                        File inputFile = activity.writeImageFile(session.sourceBitmap, true, "inputCrop.jpg");
                        // The output name follows the session's alpha flag: a bitmap with alpha
                        // gets outputCrop.png, and any other gets outputCrop.jpg.
                        File outputFile =
                                activity.getCacheImageFile(
                                        "outputCrop" + (activity.imageProcessor.hasAlpha ? ".png" : ".jpg"));
                        // Without a cache folder both files are null; the crop screen then
                        // returns its error.
                        Uri inputUri = inputFile == null ? null : Uri.fromFile(inputFile);
                        Uri outputUri = outputFile == null ? null : Uri.fromFile(outputFile);

                        // ActivityActionTask 0 receives both Uris on the main thread, and either
                        // may be null.
                        activity.mainHandler.post(
                                new ActivityActionTask(
                                        activity, inputUri, outputUri, 0));
                        return;
                    } else {
                        try {
                            Thread.sleep(50); // Sleep 50ms
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
        }
    }
}
