/*
 * Runs one task per instance, picked by kind, on a single untyped object cast to what that task
 * needs. Kind 0 attaches the activity's filter adapter to a horizontal list, kind 1 runs a read,
 * update and write cycle on a stored entry held by its object, and the other kinds forward the
 * object to a single call; any kind above 7 takes the default.
 */
package app.editor;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.l4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import java.io.IOException;
import java.util.Iterator;

import yads.s61;
import yads.uj;
import yads.vg;
import yads.wg;

/**
 * Runs one of several tasks, chosen by {@code kind}, on the given object.
 */
public final class EditTaskRunnable implements Runnable {


    public final int kind;
    public final Object object;

    public EditTaskRunnable(Object object, int kind) {
        this.object = object;
        this.kind = kind;
    }


    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                displayEffects();
                break;
            case 1:
                executeNext();
                break;
            case 2:
                com.applovin.impl.h0_2.k((com.applovin.impl.h0_2) this.object);
                break;
            case 3:
                l4_2.r((l4_2) this.object);
                break;
            case 4:
                MaxAdViewImpl.o((MaxAdViewImpl) this.object);
                break;
            case 5:
                com.vungle.ads.internal.presenter.e_2.a((com.vungle.ads.internal.presenter.e_2) this.object);
                break;
            case 6:
                s61.a((s61) this.object);
                break;
            case 7:
                uj target = (uj) this.object;
                target.b();
                break;
            default:
                wg.a((vg) this.object);
                break;
        }
    }

    private void executeNext() {
        boolean needsRefresh;
        a7.e_2 installations = (a7.e_2) object;
        installations.getClass();

        // Reads and writes of the stored entry both hold the static lock m and the object from
        // a7.b_2.c, which is released through d in finally even if the read throws; neither is
        // held while the entry is updated.
        final Object lock = a7.e_2.m;
        c7.a_2 entry;
        synchronized (lock) {
            s6.e_2 owner = installations.a_5;
            owner.a();
            a7.b_2 processLock = a7.b_2.c(owner.a);
            try {
                entry = installations.c.c();
            } finally {
                if (processLock != null) {
                    processLock.d();
                }
            }
        }

        c7.a_2 updated;
        try {
            // Entries in REGISTER_ERROR or UNREGISTERED state go through f; any other entry goes
            // to c only if d.a returns true, and otherwise the method returns without writing or
            // notifying.
            if (entry.f() == (c7.c_2.a_2.REGISTER_ERROR) || entry.f() == (c7.c_2.a_2.UNREGISTERED)) {
                updated = installations.f(entry);
            } else {
                needsRefresh = installations.d.a(entry);
                if (!needsRefresh) {
                    return;
                } else {
                    updated = installations.c(entry);
                }
            }
        } catch (a7.g_2 e) {
            installations.g(e);
            return;
        }

        synchronized (lock) {
            s6.e_2 owner = installations.a_5;
            owner.a();
            a7.b_2 processLock = a7.b_2.c(owner.a);
            try {
                installations.c.b(updated);
            } finally {
                if (processLock != null) {
                    processLock.d();
                }
            }
        }

        synchronized (installations) {
            // Listeners in k are called only when the ID string b differs between the old and the
            // new entry.
            if (installations.k.size() != 0 && !TextUtils.equals(entry.b, updated.b)) {
                Iterator it = installations.k.iterator();
                while (it.hasNext()) {
                    ((b7.a_2) it.next()).a();
                }
            }
        }

        // Only a REGISTERED result caches its ID in j, under the same object monitor as the
        // listener list.
        if (updated.f() == (c7.c_2.a_2.REGISTERED)) {
            String installationId = updated.b;
            synchronized (installations) {
                installations.j = installationId;
            }
        }

        // Exactly one outcome is reported: g with an error for REGISTER_ERROR, NOT_GENERATED or
        // ATTEMPT_MIGRATION, otherwise h with the new entry.
        if (updated.f() == (c7.c_2.a_2.REGISTER_ERROR)) {
            installations.g(new a7.g_2());
        } else {
            if (updated.c == c7.c_2.a_2.NOT_GENERATED || updated.c == c7.c_2.a_2.ATTEMPT_MIGRATION) {
                installations.g(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            } else {
                installations.h(updated);
            }
        }
    }

    /**
     * Called for kind 0 on an EditActivity; the filter list is laid out horizontally and in
     * normal, not reversed, order.
     */
    private void displayEffects() {
        EditActivity activity = (EditActivity) this.object;
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.filter_recycler);
        recyclerView.setAdapter(activity.filterAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    }
}
