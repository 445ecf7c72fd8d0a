/*
 * Forwards an incoming deep-link URI to the ARouter route it maps to, then finishes whether the
 * route is reached, not found, or building it throws, so this activity never stays on screen.
 */
package com.ixnolin.heji.module.welcome;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchemeFilterActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        try {
            // Any exception while building or navigating the route is caught below and also ends
            // the activity.
            Uri uri = getIntent().getData();
            ARouter.getInstance().build(uri)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            finish();
                        }
                    });
        } catch (Exception e) {
            finish();
        }


    }
}
