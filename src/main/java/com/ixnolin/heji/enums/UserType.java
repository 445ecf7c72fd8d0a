package com.ixnolin.heji.enums;

/**
 * @描述: 用户等级类型
 */

public interface UserType {
}
