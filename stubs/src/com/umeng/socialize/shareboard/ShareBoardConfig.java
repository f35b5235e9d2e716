// Stand-in for Umeng Share's ShareBoardConfig: the look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    public int menuItemShape, cancelButtonBackground, background;
    public boolean indicatorVisible = true;
    public String title;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        background = color;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setTitleText(String title) {
        this.title = title;
        return this;
    }
}
