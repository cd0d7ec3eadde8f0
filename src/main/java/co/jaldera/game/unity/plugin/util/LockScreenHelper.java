/*
 * Acquires a screen-dim wake lock through PowerManager and frees it later; callers must keep the
 * returned lock and hand it back to release.
 */
package co.jaldera.game.unity.plugin.util;

import android.content.Context;
import android.os.PowerManager;

import co.jaldera.foundation.utils.common.ResourceHelper;

/**
 * 屏幕常亮工具类
 */
public class LockScreenHelper {

    /**
     * 获取并持有保持屏幕常亮的WakeLock
     */
    public static PowerManager.WakeLock obtain() {
        PowerManager pm = (PowerManager) ResourceHelper.getContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "KeepScreenOn");
        // No timeout is given, so the screen stays lit until release is called.
        lock.acquire();
        return lock;
    }

    /**
     * 释放WakeLock
     */
    public static void release(PowerManager.WakeLock lock) {
        if (lock != null) {
            lock.release();
        }
    }
}
