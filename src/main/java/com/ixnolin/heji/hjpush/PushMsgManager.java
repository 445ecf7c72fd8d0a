/*
 * Batches incoming push messages. receiveMsg parses and queues each message and restarts a 500 ms
 * timer, so a burst is handled together once arrivals pause for that long. When the timer fires,
 * handlePendingMessages runs on an io thread, plays the order alert once for the batch and posts
 * the whole batch on EventBus. Both methods lock the singleton, so receiveMsg cannot queue a
 * message while a batch is being drained.
 */
package com.ixnolin.heji.hjpush;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.prirarix.utils.GoHandler;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.log.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

public class PushMsgManager {

    public static PushMsgManager instance;

    public final LinkedBlockingQueue<PushMsgBo> pendingMsgs = new LinkedBlockingQueue<>();

    private PushMsgManager() {

    }

    public static synchronized PushMsgManager getInstance() {
        if (instance == null) {
            instance = new PushMsgManager();
        }
        return instance;
    }

    public synchronized void handlePendingMessages() {
        try {
            // The size is read before draining; because the lock is held, it equals the number of
            // messages drained.
            int size = pendingMsgs.size();
            if (pendingMsgs.isEmpty()) return;

            // Sound plays only when the app is started and the user's audio switch is on.
            boolean isPlaySound = HeJiApp.isStart && HJPreferences.getInstance().isHotStyleAudioSwitch();

            if (isPlaySound) {
                // Repeats are capped at 5: a batch of 3 plays the order sound three times, and a
                // batch of 8 plays it only five times.
                OrderPlayerNew.getInstance().play(size > 5 ? 5 : size);
            }
            List<PushMsgBo> nowHandles = new ArrayList<>();
            while (true) {
                PushMsgBo push = pendingMsgs.poll();
                if (push == null) break;
                nowHandles.add(push);
            }
            // Subscribers receive the batch as a single list of PushMsgBo, not one event per
            // message.
            EventBus.getDefault().post(nowHandles);
        } catch (Exception e) {
            KLog.log("msgHandle error:" + e);
        }
    }

    public synchronized void receiveMsg(String json) {
        try {
            PushMsgBo pushMsgBo = GsonUtils.getGson().fromJson(json, PushMsgBo.class);
            // Gson returns null for empty input; such messages are dropped without scheduling a
            // run.
            if (pushMsgBo == null) return;
            // Keeps the raw JSON alongside the parsed fields.
            pushMsgBo.setPushMsgBoStr(json);
            pendingMsgs.put(pushMsgBo);
            // Removing the pending task before posting it again turns this into a debounce: each
            // arrival pushes handling to 500 ms after the latest message.
            GoHandler.getInstance().removeCallbacks(msgHandleTask);
            GoHandler.getInstance().postDelayed(msgHandleTask, 500);
        } catch (Exception e) {
            KLog.log("receiveMsg error:" + e);
        }

    }

    public final Runnable msgHandleTask = new Runnable() {
        @Override
        public void run() {
            // subscribeOn moves handlePendingMessages off the thread running this Runnable onto
            // the io scheduler; the observer is empty, so observeOn only affects callbacks that do
            // nothing.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    handlePendingMessages();
                    e.onNext("OK");
                    e.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    };

}
