package de.rensavo.hsv.events;

/**
 * Posted on the EventBus when an ad of the given page and format failed to load.
 */
public class OnAdLoadErrorEvent {
    private final int pageId;
    private final int formatId;
    private final String message;

    public OnAdLoadErrorEvent(int pageId, int formatId, String message) {
        this.pageId = pageId;
        this.formatId = formatId;
        this.message = message;
    }

    public int getPageId() {
        return pageId;
    }

    public int getFormatId() {
        return formatId;
    }

    public String getMessage() {
        return message;
    }
}
