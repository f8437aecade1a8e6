/*
 * Holds one page of events: a list of EventItem summaries and a separate total that is not derived
 * from the list. list has no default, so it is null until assigned.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class AppEventModel implements Serializable {
    public List<EventItem> list;
    public int total;

    public static class EventItem implements Serializable {
        public long eventId = 0;
        public String code = "";
        public String name = "";
        public String sourceName = "";
        public String typeName = "";
        public int status = 0;
        public String statusName = "";
        public String content = "";
        public long createTime = 0;
        public long modifyTime = 0;
        /**
         * Each new item starts with a Photo holding two empty URLs, so photo.imgUrl reads as empty
         * text rather than throwing.
         */
        public Photo photo = new Photo("", "");
        public int notReadCount = 0;

        public Boolean aboutMe = false;

    }

    public static class Photo implements Serializable {
        public String imgUrl = "";
        public String thumbnailUrl = "";

        public Photo(String imgUrl, String thumbnailUrl) {
            this.imgUrl = imgUrl;
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
