/*
 * Holds one event with its photos and message thread as public fields. Every field has a non-null
 * default (empty strings, zeros, empty lists), so a new instance can be read without null checks.
 * Each AppEventMsgItem carries its own photo list of the shared Photos type.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppEventDetail implements Serializable {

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

    //照片list
    public List<Photos> photos = new ArrayList<>();
    //消息list
    public List<AppEventMsgItem> msgs = new ArrayList<>();


    public static class AppEventMsgItem implements Serializable {
        public long eventMsgId = 0;
        public long dealTime = 0;
        public String deptName = "";
        public String userName = "";
        public String userImg = "";
        /**
         * myMsg is a boxed Boolean starting at false. Assigning null to it makes unboxing throw
         * NullPointerException.
         */
        public Boolean myMsg = false;
        public String content = "";
        //消息照片list
        public List<Photos> photos = new ArrayList<>();
    }

    public static class Photos implements Serializable {
        public String imgUrl = "";
        public String thumbnailUrl = "";
    }
}
