/*
 * Callback contract run by ThreadUtils.execute: the result of doInBackground, or what it throws,
 * reaches exactly one of onSuccess or onFail.
 */
package com.prirarix.utils.thread;

/**
 * 后台任务：doInBackground 在工作线程执行，结果回到主线程
 */
public interface Task<T> {

    T doInBackground() throws Exception;

    void onSuccess(T result);

    void onFail(Throwable t);

    /**
     * 不需要的回调可以不写
     */
    abstract class SimpleTask<T> implements Task<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFail(Throwable t) {
        }
    }
}
