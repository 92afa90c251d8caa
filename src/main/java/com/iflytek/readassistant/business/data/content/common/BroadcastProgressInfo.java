/*
 * Records how far an article's read-aloud playback has got, as a page index, an offset within that
 * page, the page length and the total page count. The four values go to and from JSON under
 * snake_case keys. getPercent and getProgress derive ratios from them.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章播报进度信息
 */
public class BroadcastProgressInfo implements JsonSerializable, Serializable {
    /**
     * 当前播报分页信息所在的页下标
     */
    private int currentPageIndex;

    /**
     * 当前播报分页信息在当前页中的偏移位置
     */
    private int offsetInPage;

    /**
     * 当前页切分的数据长度
     */
    private int currentPageLength;

    /**
     * 总页数
     */
    private int totalPageCount;

    /**
     * 从json串中解析此数据对象。
     *
     * @param jsonString json字符串
     */
    public final void parseJson(String jsonString) throws JSONException {
        // Malformed text makes the JSONObject constructor throw JSONException before any field
        // changes.
        fromJson(new JSONObject(jsonString));
    }

    @Override
    public final void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys reset the matching field to 0.
        currentPageIndex = json.optInt("current_page_index");
        offsetInPage = json.optInt("offset_in_page");
        currentPageLength = json.optInt("current_page_length");
        totalPageCount = json.optInt("total_page_count");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("current_page_index", currentPageIndex);
        json.put("offset_in_page", offsetInPage);
        json.put("current_page_length", currentPageLength);
        json.put("total_page_count", totalPageCount);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    /**
     * 朗读进度百分比：已读页数占总页数的比例，总页数未知时为 0
     */
    public final double getPercent() {
        // Uses whole pages only and ignores the offset: page index 3 of 10 gives 0.3. A
        // non-positive page count gives 0, and the result is not capped at 1.
        return totalPageCount <= 0 ? 0 : (double) currentPageIndex / totalPageCount;
    }

    public final int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public final void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public final int getOffsetInPage() {
        return offsetInPage;
    }

    public final void setOffsetInPage(int offsetInPage) {
        this.offsetInPage = offsetInPage;
    }

    public final void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public final int getCurrentPageLength() {
        return currentPageLength;
    }

    public final void setCurrentPageLength(int currentPageLength) {
        this.currentPageLength = currentPageLength;
    }

    public final double getProgress() {
        // Either zero would make the divisor zero, so 0 is returned instead.
        if (totalPageCount == 0 || currentPageLength == 0) {
            return 0;
        }
        // Treats every page as currentPageLength long. Index 2, offset 50, length 100 and 4 pages
        // give (2*100+50)/(4*100) = 0.625. Both products are int arithmetic; the cast makes the
        // division floating-point.
        return (double) (currentPageIndex * currentPageLength + offsetInPage) /
                (totalPageCount * currentPageLength);
    }

    @Override
    public String toString() {
        return "BroadcastProgressInfo{" + "mCurrentPageIndex=" + currentPageIndex + ", mOffsetInPage=" + offsetInPage +
                ", mCurrentPageLength=" + currentPageLength + ", " + "mTotalPageCount=" + totalPageCount + '}';
    }
}
