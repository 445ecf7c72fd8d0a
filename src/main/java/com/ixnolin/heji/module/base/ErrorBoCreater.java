package com.ixnolin.heji.module.base;

import android.text.TextUtils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.utils.Cxt;

/**
 * Builds BOs that stand for a failed request.
 */
public class ErrorBoCreater {

    /**
     * 默认错误码
     *
     * @param clx BO
     * @param <T> 类型
     * @return errro BO
     */
    public static <T extends BaseYJBo> T createDefaultErrorBo(Class<T> clx) {
        // -1 marks the default error.
        return createErrorBoWithCode(clx, -1);
    }

    public static <T extends BaseYJBo> T create(Class<T> clx) {
        return createDefaultErrorBo(clx);
    }

    /**
     * 自定义错误码
     *
     * @param clx        BO
     * @param errorCode  错误码
     * @param <T>        类型
     * @return error BO
     */
    public static <T extends BaseYJBo> T createErrorBoWithCode(Class<T> clx, int errorCode) {
        return createErrorBo(clx, errorCode, "");
    }

    /**
     * 自定义错误码和错误信息
     *
     * @param clx          BO
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param <T>          类型
     * @return error BO
     */
    public static <T extends BaseYJBo> T createErrorBo(Class<T> clx, int errorCode, String errorMessage) {
        try {
            // Needs an accessible no-argument constructor. If instantiation fails, null is
            // returned instead of an error BO.
            BaseYJBo bo = clx.newInstance();
            bo.errorCode = errorCode;
            // A null or empty message is replaced by the network-not-connected string resource.
            bo.errorMessage = TextUtils.isEmpty(errorMessage) ?
                    Cxt.getString(R.string.network_notconn_error) : errorMessage;
            return (T) bo;
        } catch (Exception e) {
            return null;
        }
    }
}
