package com.qq.e;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.ResourceUtils;

public final class R {
    private static int getResId(String name, String type) {
        return ResourceUtils.getResIdByName(type, name);
    }

    // Reads the styleable array from the host app's generated R class by reflection.
    private static int[] getStyleableId(String name) {
        try {
            return (int[]) Class.forName(TPFSdk.getInstance().getApplication().getPackageName() + ".R$styleable").getField(name).get(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final class xml {
        public static int gdt_file_path = getResId("gdt_file_path", "xml");
    }

    public static final class drawable {
        public static int gdt_ic_back = getResId("gdt_ic_back", "drawable");
        public static int gdt_ic_browse = getResId("gdt_ic_browse", "drawable");
        public static int gdt_ic_download = getResId("gdt_ic_download", "drawable");
        public static int gdt_ic_enter_fullscreen = getResId("gdt_ic_enter_fullscreen", "drawable");
        public static int gdt_ic_exit_fullscreen = getResId("gdt_ic_exit_fullscreen", "drawable");
        public static int gdt_ic_express_back_to_port = getResId("gdt_ic_express_back_to_port", "drawable");
        public static int gdt_ic_express_close = getResId("gdt_ic_express_close", "drawable");
        public static int gdt_ic_express_enter_fullscreen = getResId("gdt_ic_express_enter_fullscreen", "drawable");
        public static int gdt_ic_express_pause = getResId("gdt_ic_express_pause", "drawable");
        public static int gdt_ic_express_play = getResId("gdt_ic_express_play", "drawable");
        public static int gdt_ic_express_volume_off = getResId("gdt_ic_express_volume_off", "drawable");
        public static int gdt_ic_express_volume_on = getResId("gdt_ic_express_volume_on", "drawable");
        public static int gdt_ic_native_back = getResId("gdt_ic_native_back", "drawable");
        public static int gdt_ic_native_download = getResId("gdt_ic_native_download", "drawable");
        public static int gdt_ic_native_volume_off = getResId("gdt_ic_native_volume_off", "drawable");
        public static int gdt_ic_native_volume_on = getResId("gdt_ic_native_volume_on", "drawable");
        public static int gdt_ic_pause = getResId("gdt_ic_pause", "drawable");
        public static int gdt_ic_play = getResId("gdt_ic_play", "drawable");
        public static int gdt_ic_progress_thumb_normal = getResId("gdt_ic_progress_thumb_normal", "drawable");
        public static int gdt_ic_replay = getResId("gdt_ic_replay", "drawable");
        public static int gdt_ic_seekbar_background = getResId("gdt_ic_seekbar_background", "drawable");
        public static int gdt_ic_seekbar_progress = getResId("gdt_ic_seekbar_progress", "drawable");
        public static int gdt_ic_volume_off = getResId("gdt_ic_volume_off", "drawable");
        public static int gdt_ic_volume_on = getResId("gdt_ic_volume_on", "drawable");
    }

    public static final class attr {

    }
}
