/*
 * Implements IPushService without declaring any members of its own.
 */
package com.ixnolin.heji.hjpush;

import com.ixnolin.heji.hjpush.inter.IPushService;

public class PushMsgReceiverService implements IPushService {
}
