/*
 * Holds a list of OfflineDataBean entries, each a group id paired with a url string. Alongside the
 * list are lastTime and total, which are boxed Long values and so stay null, not 0, until set.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OfflineDataModel implements Serializable {
    private static final long serialVersionUID = -3350963368936570960L;
    private Long lastTime;
    private List<OfflineDataBean> list;
    private Long total;

    /**
     * Inner, non-static class, so each instance keeps a hidden reference to the OfflineDataModel
     * it was created from. It must be created as model.new OfflineDataBean(), and serializing it
     * also writes that enclosing model.
     */
    public class OfflineDataBean implements Serializable {
        private static final long serialVersionUID = 564604519033847343L;
        private Long groupId;
        private String url;

        public Long getGroupId() {
            return this.groupId;
        }

        public String getUrl() {
            return this.url;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public Long getLastTime() {
        return this.lastTime;
    }

    public List<OfflineDataBean> getList() {
        return this.list;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setList(List<OfflineDataBean> list) {
        this.list = list;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
