/*
 * Base for the app's activities: on create it sets a default typeface field, and it gives
 * subclasses a helper that shows a short toast.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

public class BaseActivity extends Activity {
    Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.DEFAULT;
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
