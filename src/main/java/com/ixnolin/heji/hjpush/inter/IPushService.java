/*
 * Empty interface that extends IProvider and adds no members of its own.
 */
package com.ixnolin.heji.hjpush.inter;

public interface IPushService extends IProvider {
}
