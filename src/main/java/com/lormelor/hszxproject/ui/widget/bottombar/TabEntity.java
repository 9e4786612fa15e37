package com.lormelor.hszxproject.ui.widget.bottombar;

/**
 * One tab of BottomBarLayout: its title, the icons for normal and selected, the red dot and the
 * unread count of its badge.
 */
public class TabEntity {
    private String text;
    private int normalIconId;
    private int selectIconId;
    private boolean showPoint;
    private int newsCount;

    public TabEntity(String text, int normalIconId, int selectIconId) {
        this(text, normalIconId, selectIconId, false, 0);
    }

    public TabEntity(String text, int normalIconId, int selectIconId, boolean showPoint, int newsCount) {
        this.text = text;
        this.normalIconId = normalIconId;
        this.selectIconId = selectIconId;
        this.showPoint = showPoint;
        this.newsCount = newsCount;
    }

    public String getText() {
        return text;
    }

    public int getNormalIconId() {
        return normalIconId;
    }

    public int getSelectIconId() {
        return selectIconId;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public int getNewsCount() {
        return newsCount;
    }
}
