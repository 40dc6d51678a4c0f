// Stand-in for the Smart AdServer SDK ad element: a served ad's click URL and portrait size.
package com.smartadserver.android.library.model;

public class SASAdElement {
    private String clickUrl;
    private int portraitWidth;
    private int portraitHeight;

    public String getClickUrl() {
        return clickUrl;
    }

    public int getPortraitWidth() {
        return portraitWidth;
    }

    public void setPortraitWidth(int portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public int getPortraitHeight() {
        return portraitHeight;
    }

    public void setPortraitHeight(int portraitHeight) {
        this.portraitHeight = portraitHeight;
    }
}
