package com.ixnolin.heji.view.RiseNumberTextView;

/**
 * Interface of number animation
 */

public interface IRaiseNumber {
}
