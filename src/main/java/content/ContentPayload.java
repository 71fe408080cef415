package content;

import shared.DataHolder;

// Built content: holder.value is the platform's ContentInfo.
public final class ContentPayload {
    /**
     * Readers must cast holder.value to ContentInfo.
     */
    public final DataHolder holder;

    public ContentPayload(DataHolder holder) {
        this.holder = holder;
    }
}
