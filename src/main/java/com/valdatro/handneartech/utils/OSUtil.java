/*
 * Classifies the device ROM by checking for marker keys in build properties read through
 * BuildPropReader, testing EMUI, then MIUI, then FLYME keys, and returns the first match or OTHER.
 */
package com.valdatro.handneartech.utils;

import android.text.TextUtils;

import java.io.IOException;

public class OSUtil {
    public static ROM_TYPE getRomType() {
        ROM_TYPE type = ROM_TYPE.OTHER;
        try {
            BuildPropReader propReader = BuildPropReader.newInstance();
            if (propReader.containsKey("ro.build.version.emui") || propReader.containsKey("ro.build.hw_emui_api_level")) {
                return ROM_TYPE.EMUI;
            }
            if (propReader.containsKey("ro.miui.ui.version.code") || propReader.containsKey("ro.miui.ui.version.name")
                    || propReader.containsKey("ro.miui.internal.storage")) {
                return ROM_TYPE.MIUI;
            }
            if (propReader.containsKey("persist.sys.use.flyme.icon") || propReader.containsKey("ro.meizu.setupwizard.flyme")
                    || propReader.containsKey("ro.flyme.published")) {
                return ROM_TYPE.FLYME;
            }
            // A FLYME build may also be recognized by Flyme in its display id when none of the
            // marker keys exists.
            if (propReader.containsKey("ro.build.display.id")) {
                String displayId = propReader.getProperty("ro.build.display.id");
                if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
                    return ROM_TYPE.FLYME;
                }
            }

        } catch (IOException e) {
            // If the properties cannot be read, the IOException is printed and OTHER is returned.
            e.printStackTrace();
        }
        return type;
    }

    public static enum ROM_TYPE {
        MIUI, FLYME, EMUI, OTHER
    }

}
