package com.ixnolin.heji.hjpush;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，由 HJPushUtils.initPush 交给 PushManager.initialize<br>
 * 消息与 cid 由 HJGTPushIntentService 接收
 */
public class HJGTPushService extends PushService {
}
