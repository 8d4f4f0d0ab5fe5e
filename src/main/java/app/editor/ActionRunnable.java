/*
 * Runs one deferred action per instance, picked by the integer id given at construction, with two
 * untyped arguments cast to whatever that branch needs. Branch 0 reads the device image library on
 * the calling thread, builds the photo list and per-folder map on a PickerActivity, and posts grid
 * adapters to a Handler so that UI work runs on the handler's thread. Branches 1 to 12 each cast
 * both arguments and pass them to a single call. The default branch counts down pending updates on
 * its first argument and, once the count reaches zero, works out a position and hands the update
 * to that object's H method.
 */
package app.editor;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import app.dispatch.MultiTaskRunnable;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.applovin.impl.w1_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.raltara.enhanceit.PickerActivity;
import com.raltara.enhanceit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import yads.cl;
import yads.j5_2;
import yads.l4_2;
import yads.ok0;
import yads.pk0;
import yads.tk2;
import yads.v02;

/**
 * Runs one of several actions, chosen by {@code id}, on the two given objects.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; any id outside 0 to 12 takes the default branch.
     */
    public final int id;
    /**
     * Its expected type, like that of obj2, depends on id, and a mismatch fails with
     * ClassCastException only when run is called.
     */
    public final Object obj;
    public final Object obj2;

    public ActionRunnable(int id, Object obj, Object obj2) {
        this.id = id;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                // Branch 0 expects a PickerActivity first and a Handler second; the gallery query
                // runs on whichever thread calls run, while all adapter and toast work is posted
                // through the handler.
                Handler handler = (Handler) this.obj2;
                PickerActivity pickerActivity = (PickerActivity) this.obj;
                pickerActivity.getClass();
                pickerActivity.photoPaths = new ArrayList<>();
                pickerActivity.folders = new LinkedHashMap<>();
                ArrayList allPictures = new ArrayList();
                // The all-pictures entry is inserted first so that, as the map keeps insertion
                // order, it stays first among the folders; its list is filled only after the loop.
                pickerActivity.folders.put(pickerActivity.getString(R.string.all_pics), allPictures);
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Only _data and bucket_display_name are read; date_added is listed so the sort
                // order can name it, giving newest images first.
                String[] projection = {"_data", "date_added", "bucket_display_name"};
                String sortOrder = "date_added DESC";
                Cursor cursor = pickerActivity.getContentResolver().query(uri, projection, null, null, sortOrder);
                try {
                    int pathColumn = cursor.getColumnIndexOrThrow(projection[0]);
                    int bucketColumn = cursor.getColumnIndexOrThrow(projection[2]);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(pathColumn);
                        String bucketName = cursor.getString(bucketColumn);
                        pickerActivity.photoPaths.add(path);
                        // Images with no bucket name are still counted in photoPaths but belong to
                        // no named folder.
                        if (bucketName != null) {
                            if (pickerActivity.folders.containsKey(bucketName)) {
                                pickerActivity.folders.get(bucketName).add(path);
                            } else {
                                pickerActivity.folders.put(bucketName, new ArrayList<>(Collections.singletonList(path)));
                            }
                        }
                        // Show the first photos before the whole gallery is read.
                        if (pickerActivity.photoPaths.size() == 50) {
                            // This adapter shares the photoPaths list the loop keeps appending to;
                            // it is built only when the count is exactly 50, so galleries with
                            // fewer images get just the final adapter.
                            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(pickerActivity.photoPaths, pickerActivity.recyclerView, pickerActivity.thumbnailSize);
                            handler.post(new MultiTaskRunnable(2, pickerActivity, photoGridAdapter));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a null cursor, shows the toast (on the main thread, as
                    // a toast needs a looper); the paths read so far are still published below.
                    handler.post(() -> Toast.makeText(pickerActivity.getApplicationContext(), pickerActivity.getString(R.string.could_not_open_gallery), Toast.LENGTH_SHORT).show());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Looked up by the same label string used at insertion; every path read, including
                // those without a bucket, ends up in the all-pictures folder.
                pickerActivity.folders.get(pickerActivity.getString(R.string.all_pics)).addAll(pickerActivity.photoPaths);
                PhotoGridAdapter photoGridAdapter2 = new PhotoGridAdapter(pickerActivity.photoPaths, pickerActivity.recyclerView, pickerActivity.thumbnailSize);
                // FolderAdapter removes empty folders from pickerActivity.folders itself, so when
                // no images were read the all-pictures entry is dropped from the map as well.
                pickerActivity.folderAdapter = new FolderAdapter(pickerActivity.folders, pickerActivity.getString(R.string.all_pics), pickerActivity.getApplicationContext());
                pickerActivity.folderAdapter.selectedFolder = pickerActivity.getString(R.string.all_pics);
                handler.post(new MultiTaskRunnable(2, pickerActivity, photoGridAdapter2));
                return;
            }
            // Branches 1 to 12 only cast obj and obj2 to the types shown and forward them, so
            // passing the arguments in the other order throws ClassCastException.
            case 1:
                ((c.i_2) this.obj).addObserverForBackInvoker((c.B_2) this.obj2);
                return;
            case 2: {
                Long l = (Long) this.obj2;
                MaxFullscreenAdImpl.n((MaxFullscreenAdImpl) this.obj, l);
                return;
            }
            case 3:
                com.applovin.impl.mediation.h_2.n((com.applovin.impl.mediation.h_2) this.obj, (Activity) this.obj2);
                return;
            case 4:
                n2_2.d((n2_2) this.obj, (AppLovinAd) this.obj2);
                return;
            case 5:
                ImageViewUtils.b((ImageView) this.obj, (Bitmap) this.obj2);
                return;
            case 6:
                t2_2.y((AppLovinBidTokenCollectionListener) this.obj, (String) this.obj2);
                return;
            case 7:
                w1_2.e((com.applovin.impl.adview.g_2) this.obj, (Runnable) this.obj2);
                return;
            case 8:
                com.vungle.ads.internal.ui.e_2.k((com.vungle.ads.internal.ui.e_2) this.obj, (String) this.obj2);
                return;
            case 9:
                ((cl) this.obj).c((Exception) this.obj2);
                return;
            case 10:
                ((ok0) this.obj).b((pk0) this.obj2);
                return;
            case 11:
                tk2.a((tk2) this.obj, (j5_2) this.obj2);
                return;
            case 12:
                v02.a((v02) this.obj, (l4_2) this.obj2);
                return;
            default: {
                // Default branch: obj is the owner holding the pending count in B, and obj2 an
                // update carrying the amount to subtract (c), an optional value (flag d, value e)
                // and the data in b.
                i2.v_2 owner = (i2.v_2) this.obj;
                i2.z_2.d_2 update = (i2.z_2.d_2) this.obj2;
                int pending = owner.B;
                int delta = update.c;
                // Example: with B at 3, an update with c of 2 leaves 1 and returns; a later update
                // with c of 1 brings it to 0 and the rest runs.
                int remaining = pending - delta;
                owner.B = remaining;
                // C and D keep their values across calls until the count reaches zero, so a
                // flagged update in an earlier call still counts for the batch.
                if (update.d) {
                    owner.C = update.e;
                    owner.D = true;
                }
                if (remaining == 0) {
                    Z1.B_2 state = update.b.a;
                    // Y and Z are reset to -1 and 0 only when owner.X.a.p() is false and state.p()
                    // is true.
                    if (!owner.X.a.p() && state.p()) {
                        owner.Y = -1;
                        owner.Z = 0L;
                    }
                    if (!state.p()) {
                        // Entries are copied into owner.n by index, so owner.n must be at least as
                        // long as state.i or get throws; whether the sizes are equal is passed to
                        // Bd.e_2.h first.
                        List entries = Arrays.asList(((i2.Q_2) state).i);
                        Bd.e_2.h(entries.size() == owner.n.size());
                        int index = 0;
                        while (index < entries.size()) {
                            ((i2.v_2.d_2) owner.n.get(index)).b = (Z1.B_2) entries.get(index);
                            index++;
                        }
                    }
                    boolean positionChanged = true;
                    long position;
                    if (owner.D) {
                        // positionChanged ends false only when update.b.b equals owner.X.b and
                        // update.b.d equals owner.X.s.
                        if (update.b.b.equals(owner.X.b) && update.b.d == owner.X.s) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            if (!state.p() && !update.b.b.b()) {
                                i2.N_2 info = update.b;
                                s2.w_2.b_2 key = info.b;
                                position = info.d;
                                Object keyObject = key.a;
                                Z1.B_2.b_2 holder = owner.m;
                                // state.g fills holder for the key object, and holder.e is added
                                // to info.d; for example info.d of 500 and holder.e of 1000 give
                                // 1500.
                                state.g(keyObject, holder);
                                position += holder.e;
                            } else {
                                position = update.b.d;
                            }
                        } else {
                            // When no position is computed, the value -9223372036854775807, one
                            // above Long.MIN_VALUE, is passed instead.
                            position = -9223372036854775807L;
                        }
                    } else {
                        position = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // D is cleared before H is called so the next batch starts unflagged.
                    owner.D = false;
                    owner.H(update.b, 1, positionChanged, owner.C, position);
                    return;
                }
                return;
            }
        }
    }
}
