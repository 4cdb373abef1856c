package eu.dralania.sharryaccess.manager

import android.content.Context
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.VibrationEffect
import android.os.Vibrator
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.uiWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.UserMessage

/**
 * Returns null on devices without a vibrator, so every caller must use safe calls on the result.
 */
fun getVibratorInstance() = if ((BaseApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).hasVibrator()) {
    (BaseApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
} else {
    null
}

fun makeReaderVisualCallback(userMessage: UserMessage) {
    // The vibrator is looked up before switching to the UI thread; only the vibration and the
    // message post run inside uiWork.
    val vibrator: Vibrator? = getVibratorInstance()
    uiWork {
        if (userMessage == UserMessage.Unlocked) {
            vibrator?.onVibrateSuccessClick()
        } else {
            vibrator?.onVibrateErrorClick()
        }
        DralaniaAccess.userMessage.postValue(userMessage)
    }
}

fun Vibrator.onStopVibrating() {
    this.cancel()
}

fun Vibrator.onVibrateErrorClick() {
    // The timings alternate off and on, so 0, 100, 100, 100, 100, 100, 100 gives three 100 ms
    // pulses at full amplitude, 255, with 100 ms gaps between them.
    val pattern = longArrayOf(0, 100, 100, 100, 100, 100, 100)
    val amplitudes = intArrayOf(0, 255, 0, 255, 0, 255, 0)
    if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
        if (this.hasAmplitudeControl()) {
            val effect: VibrationEffect = VibrationEffect.createWaveform(pattern, amplitudes, -1)
            this.vibrate(effect) // Here we pass it to the new method
        } else {
            // This method was deprecated in API level 26
            this.vibrate(pattern, -1) // Passing the pattern directly
        }
    } else {
        // This method was deprecated in API level 26
        this.vibrate(pattern, -1) // Passing the pattern directly
    }
}

fun Vibrator.onVibrateSuccessClick() {
    // Gives a single 400 ms pulse at full amplitude with no initial delay.
    val pattern = longArrayOf(0, 400)
    val amplitudes = intArrayOf(0, 255)
    if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
        if (this.hasAmplitudeControl()) {
            val effect = VibrationEffect.createWaveform(pattern, amplitudes, -1)
            this.vibrate(effect) // Here we pass it to the new method
        } else {
            // This method was deprecated in API level 26
            this.vibrate(pattern, -1) // Passing the pattern directly
        }
    } else {
        // This method was deprecated in API level 26
        this.vibrate(pattern, -1) // Passing the pattern directly
    }
}

fun Vibrator.onVibrateWaitingClick() {
    val pattern = longArrayOf(0, 200, 400)
    val amplitudes = intArrayOf(0, 10, 0)
    if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
        if (this.hasAmplitudeControl()) {
            // A repeat index of 0 loops this weak pulse until onStopVibrating cancels it. Below
            // API 26 or without amplitude control, nothing vibrates at all.
            val effect = VibrationEffect.createWaveform(pattern, amplitudes, 0)
            this.vibrate(effect) // Here we pass it to the new method
        }
    }
}
