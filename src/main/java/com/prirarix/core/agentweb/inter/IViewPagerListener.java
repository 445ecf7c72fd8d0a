package com.prirarix.core.agentweb.inter;

/**
 * 网页放在可横滑的容器里时，告诉容器该由谁处理滑动
 */
public interface IViewPagerListener {
    /**
     * @param prior true 时容器优先处理滑动，false 时网页优先
     */
    void priorSlide(boolean prior);
}
