/*
 * Base screen with a short toast helper; each call to getFragmentHost returns a new FragmentHost
 * over the activity's fragment manager.
 */
package com.web.base;

import android.FragmentHost;
import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public FragmentHost getFragmentHost() {
        return new FragmentHost(getFragmentManager());
    }
}
