/*
 * Base activity: keeps the result launchers registered with i and hands each permission answer
 * or activity result to the launcher whose request code it carries. It is also its own back
 * dispatcher, so a callback registered through e() runs when back is pressed.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.ht;
import unnamed.y;
import unnamed.z;

public class a extends Activity {
    /** Launcher i is asked under request code i + 1. */
    private final ArrayList<z> launchers = new ArrayList<>();
    private Runnable backCallback;

    /** Registers a launcher; safe from field initialisers, before onCreate. */
    public final z i(ht callback, y contract) {
        z launcher = new z(this, launchers.size() + 1, callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    public final a e() {
        return this;
    }

    /** Registers the callback that onBackPressed runs in place of leaving. */
    public final void a(Activity owner, Runnable callback) {
        backCallback = callback;
    }

    @Override
    public void onBackPressed() {
        if (backCallback != null) {
            backCallback.run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        z launcher = launcher(requestCode);
        if (launcher != null) launcher.c.a(launcher.d.d(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        z launcher = launcher(requestCode);
        if (launcher != null) launcher.c.a(launcher.d.c(permissions, grantResults));
    }

    private z launcher(int requestCode) {
        return requestCode >= 1 && requestCode <= launchers.size() ? launchers.get(requestCode - 1) : null;
    }
}
