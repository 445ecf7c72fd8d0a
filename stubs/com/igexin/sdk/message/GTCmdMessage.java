// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage), which no registry here
// serves.
package com.igexin.sdk.message;

/**
 * The answer to a command sent to the push service, such as binding an alias.
 */
public class GTCmdMessage {
}
