/*
 * Holds one int identifier per animation resource; each value packs 7f in the top byte, type 04 in
 * the next and a running index below, so ra_slide_up at 0x7f04000c is index 12.
 */
package com.iflytek.readassistant;

public final class R$anim {
    public static final int ra_broadcast_slide_down=0x7f040000;
    public static final int ra_broadcast_slide_up=0x7f040001;
    public static final int ra_popup_add_doc_hint_enter=0x7f040002;
    public static final int ra_popup_add_doc_hint_exit=0x7f040003;
    public static final int ra_popup_enter=0x7f040004;
    public static final int ra_popup_exit=0x7f040005;
    public static final int ra_rotate_animation=0x7f040006;
    public static final int ra_slide_down=0x7f040007;
    public static final int ra_slide_left_fade_in=0x7f040008;
    public static final int ra_slide_left_fade_out=0x7f040009;
    public static final int ra_slide_right_in=0x7f04000a;
    public static final int ra_slide_right_out=0x7f04000b;
    public static final int ra_slide_up=0x7f04000c;
    public static final int ra_splash_fade_in=0x7f04000d;
    public static final int ra_user_guide_left_out=0x7f04000e;
    /**
     * The last two entries carry no ra_ prefix and continue the same index run at 0x0f and 0x10,
     * so the next unused index after them is 0x11.
     */
    public static final int slide_in_right=0x7f04000f;
    public static final int slide_out_right=0x7f040010;
}
