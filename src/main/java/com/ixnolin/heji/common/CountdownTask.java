/*
 * Counts down the manager's shared countdown once per second on GoHandler, dismisses the institute
 * popup at zero, and stops rescheduling once the activity is cleared.
 */
package com.ixnolin.heji.common;

import com.prirarix.utils.GoHandler;

class CountdownTask implements Runnable {
    HomePageBubbleManager manager;
    @Override
    public void run() {
        manager.countdown--;
        if(manager.countdown == 0){
            manager.dismissInstitutePopup();
        }else if(manager.activity != null){
            GoHandler.getInstance().postDelayed(this, 1000);
        }
    }
}
