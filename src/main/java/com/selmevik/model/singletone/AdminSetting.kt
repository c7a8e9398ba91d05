/*
 * Process-wide settings holder plus the device's time-zone offset.
 */
package com.selmevik.model.singletone

import com.selmevik.model.datamodal.SettingDetail
import java.util.TimeZone

object AdminSetting {
    var settingDetail: SettingDetail? = null
    /**
     * Raw offset in milliseconds, excluding daylight saving, read once on first access.
     */
    val timeOffset = (TimeZone.getDefault()
        .rawOffset)
    const val otpResendTime = 30
}
