/*
 * Base activity: keeps the launchers made by registerForActivityResult and hands each permission
 * answer or activity result to the launcher whose request code it carries. It is also its own back
 * dispatcher: a callback added through getOnBackPressedDispatcher() runs when back is pressed.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.ActivityResultCallback;
import unnamed.ActivityResultContract;
import unnamed.ActivityResultLauncher;

public class ComponentActivity extends Activity {
    /** Launcher i is asked under request code i + 1. */
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    private Runnable backCallback;

    /** Registers a launcher; safe from field initialisers, before onCreate. */
    public final ActivityResultLauncher registerForActivityResult(ActivityResultCallback callback,
            ActivityResultContract contract) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size() + 1, callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    public final ComponentActivity getOnBackPressedDispatcher() {
        return this;
    }

    /** Registers the callback that onBackPressed runs in place of leaving. */
    public final void addCallback(Activity owner, Runnable callback) {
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
        ActivityResultLauncher launcher = launcher(requestCode);
        if (launcher != null) launcher.callback.onActivityResult(launcher.contract.parseActivityResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityResultLauncher launcher = launcher(requestCode);
        if (launcher != null) launcher.callback.onActivityResult(launcher.contract.parsePermissionResult(permissions, grantResults));
    }

    private ActivityResultLauncher launcher(int requestCode) {
        return requestCode >= 1 && requestCode <= launchers.size() ? launchers.get(requestCode - 1) : null;
    }
}
