/*
 * Lists the int identifiers of custom view attributes, all under the 0x7f01 prefix; no two fields
 * share a value, and the 52 fields cover every index from 0x00 to 0x33. Being static final int
 * constants, they are copied into code compiled against them, so a changed value only reaches
 * callers that are compiled again.
 */
package com.iflytek.readassistant;

public final class R$attr {
    /**
     * Declaration order differs from numeric order: this run holds 0x21 through 0x33 and the run
     * starting at drawShadow holds 0x00 through 0x20, which does no harm because only the values
     * matter.
     */
    public static final int barTextColor=0x7f010021;
    public static final int barTextSize=0x7f010022;
    public static final int max=0x7f010023;
    public static final int textIsDisplayable=0x7f010024;
    public static final int style=0x7f010025;
    public static final int name=0x7f010026;
    public static final int image=0x7f010027;
    public static final int layoutId=0x7f010028;
    public static final int ratio=0x7f010029;
    public static final int selectedIcon=0x7f01002a;
    public static final int unselectedIcon=0x7f01002b;
    public static final int selectedText=0x7f01002c;
    public static final int unselectedText=0x7f01002d;
    public static final int padding=0x7f01002e;
    public static final int imgWidth=0x7f01002f;
    public static final int imgHeight=0x7f010030;
    public static final int textSize=0x7f010031;
    public static final int stateTextColor=0x7f010032;
    public static final int orientation=0x7f010033;
    public static final int drawShadow=0x7f010000;
    public static final int enable=0x7f010001;
    public static final int enableFontChange=0x7f010002;
    public static final int reverse=0x7f010003;
    public static final int canLoop=0x7f010004;
    public static final int dependWidth=0x7f010005;
    public static final int dependencyRatio=0x7f010006;
    public static final int scrollRange=0x7f010007;
    public static final int scrollThreshold=0x7f010008;
    public static final int broadcast_state_active=0x7f010009;
    /**
     * The nine ptr_ entries are consecutive, from 0x0a for ptr_rotate_ani_time to 0x12 for
     * ptr_keep_header_when_refresh.
     */
    public static final int ptr_rotate_ani_time=0x7f01000a;
    public static final int ptr_header=0x7f01000b;
    public static final int ptr_content=0x7f01000c;
    public static final int ptr_resistance=0x7f01000d;
    public static final int ptr_ratio_of_header_height_to_refresh=0x7f01000e;
    public static final int ptr_duration_to_close=0x7f01000f;
    public static final int ptr_duration_to_close_header=0x7f010010;
    public static final int ptr_pull_to_fresh=0x7f010011;
    public static final int ptr_keep_header_when_refresh=0x7f010012;
    /**
     * The five sidebar entries take 0x13 through 0x17, and the two max_ entries after them take
     * 0x18 and 0x19.
     */
    public static final int sidebarTextColor=0x7f010013;
    public static final int sidebarBackgroundColor=0x7f010014;
    public static final int sidebarTextColorChoose=0x7f010015;
    public static final int sidebarTextSize=0x7f010016;
    public static final int sidebarTextSizeChoose=0x7f010017;
    public static final int max_height=0x7f010018;
    public static final int max_width=0x7f010019;
    /**
     * spanCount (0x1b) is declared before layoutManager (0x1a); swapping the two declarations
     * changes nothing, but swapping their values would change which attribute each name stands
     * for.
     */
    public static final int spanCount=0x7f01001b;
    public static final int layoutManager=0x7f01001a;
    public static final int reverseLayout=0x7f01001c;
    public static final int stackFromEnd=0x7f01001d;
    public static final int roundColor=0x7f01001e;
    public static final int roundProgressColor=0x7f01001f;
    public static final int roundWidth=0x7f010020;
}
