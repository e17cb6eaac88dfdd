package unnamed;

import java.util.Objects;

import kotlin.time.Instant;

/**
 * News entry with six required fields; equality and the hash cover all of them, so two items with
 * the same newsId but a different title are not equal.
 */
public final class NewsItem {
    public final long newsId;
    public final String link;
    public final String title;
    public final Instant date;
    public final String sourceUrl;
    public final String thumbnailUrl;

    // seenFields is the bitmask of deserialized fields; all six are required.
    public NewsItem(int seenFields, long newsId, String link, String title, Instant date, String sourceUrl, String thumbnailUrl) {
        // 63 is binary 111111, one bit per field. For example, seenFields = 31 lacks the
        // thumbnailUrl bit and fails here.
        if (63 != (seenFields & 63)) {
            throw new IllegalArgumentException("News entry lacks fields, mask " + Integer.toBinaryString(~seenFields & 63));
        }
        this.newsId = newsId;
        this.link = link;
        this.title = title;
        this.date = date;
        this.sourceUrl = sourceUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewsItem)) {
            return false;
        } else {
            NewsItem item = (NewsItem) other;
            if (this.newsId != item.newsId) {
                return false;
            } else if (!Objects.equals(this.link, item.link)) {
                return false;
            } else if (!Objects.equals(this.title, item.title)) {
                return false;
            } else if (!Objects.equals(this.date, item.date)) {
                return false;
            } else if (!Objects.equals(this.sourceUrl, item.sourceUrl)) {
                return false;
            } else {
                return Objects.equals(this.thumbnailUrl, item.thumbnailUrl);
            }
        }
    }

    @Override
    public final int hashCode() {
        long id = this.newsId;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, then mixes in each
        // field with a factor of 31.
        int result = ((((int) (id ^ id >>> 32) * 31 + this.link.hashCode()) * 31) + this.title.hashCode()) * 31;
        int result1 = ((this.date.hashCode() + result) * 31 + this.sourceUrl.hashCode()) * 31;
        return this.thumbnailUrl.hashCode() + result1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ANews(id=");
        builder.append(this.newsId);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", sourceUrl=").append(this.sourceUrl).append(", thumbnailUrl=").append(this.thumbnailUrl);
        return builder.append(")").toString();
    }
}
