/*
 * Started by a tapped push notification, it forwards its from and content extras to PushParseUtils
 * with itself as the Activity context, then closes at once.
 */
package com.ixnolin.heji.hjpush;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class NFReceiveActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String intentContent = getIntent().getStringExtra("content");
            // from defaults to 0 when the extra is absent.
            PushParseUtils.parsePushMessage(this, getIntent().getIntExtra("from", 0), intentContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the activity closes even when parsing throws.
            finish();
        }
    }
}
