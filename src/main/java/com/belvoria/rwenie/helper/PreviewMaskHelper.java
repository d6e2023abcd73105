/*
 * Keeps a preview-mask flag that only counts while the GlobalConfiguration thumbnail
 * blur-and-second-unlock setting is on. The static mask field can be copied from that setting or
 * set directly, and setMaskAndMarkPending also raises a one-shot pendingMask flag.
 */
package com.belvoria.rwenie.helper;

import com.belvoria.rwenie.config.GlobalConfiguration;

public class PreviewMaskHelper {

    public static boolean mask;
    public static boolean pendingMask;

    /**
     * 设置配置层级的预览遮罩开关
     */
    public static void setConfigMask(boolean enabled) {
        GlobalConfiguration.setThumbnailBlurAndNeedSecondUnlock(enabled);
    }

    public static void syncMaskFromConfig() {
        mask = GlobalConfiguration.isThumbnailBlurAndNeedSecondUnlock();
    }

    public static boolean isConfigMaskEnabled() {
        return GlobalConfiguration.isThumbnailBlurAndNeedSecondUnlock();
    }

    public static boolean isMaskActive() {
        if (!GlobalConfiguration.isThumbnailBlurAndNeedSecondUnlock()) {
            return false;
        }
        return mask;
    }

    /**
     * Clears the flag before returning true, so each setMaskAndMarkPending call is reported at
     * most once.
     */
    public static boolean consumePendingMask() {
        if (pendingMask) {
            pendingMask = false;
            return true;
        }
        return false;
    }

    public static void setMaskEnabled(boolean enabled) {
        mask = enabled;
    }

    public static void setMaskAndMarkPending(boolean enabled) {
        mask = enabled;
        pendingMask = true;
    }
}
