// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage), which no
// registry here serves.
package com.igexin.sdk.message;

/**
 * A notification that the push service itself showed.
 */
public class GTNotificationMessage {
}
