package com.prirarix.core.agentweb.inter;

/**
 * 收集要注入给网页脚本的 Java 对象
 */
public interface JsInterfaceHolder {
    /**
     * 网页里以 name 访问 object 上标了 @JavascriptInterface 的方法
     */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
