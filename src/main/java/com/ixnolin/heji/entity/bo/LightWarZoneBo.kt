/*
 * Carries a success flag, code and message, all required.
 */
package com.ixnolin.heji.entity.bo

data class LightWarZoneBo constructor(
    var success: Boolean,
    var code: Int,
    var msg: String
)
