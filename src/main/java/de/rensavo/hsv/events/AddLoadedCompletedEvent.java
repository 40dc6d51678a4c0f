package de.rensavo.hsv.events;

/**
 * Posted on the EventBus when an ad of the given page and format has finished loading.
 */
public class AddLoadedCompletedEvent {
    private final int pageId;
    private final int formatId;

    public AddLoadedCompletedEvent(int pageId, int formatId) {
        this.pageId = pageId;
        this.formatId = formatId;
    }

    public int getPageId() {
        return pageId;
    }

    public int getFormatId() {
        return formatId;
    }

    /**
     * The ad is identified by its page and format.
     */
    public String getAdId() {
        return pageId + "/" + formatId;
    }

    public String getMessage() {
        return "Ad loaded: page " + pageId + ", format " + formatId;
    }
}
