/*
 * Empty marker interface with no members; IPushService extends it.
 */
package com.ixnolin.heji.hjpush.inter;

public interface IProvider {
}
