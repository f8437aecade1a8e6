/*
 * Holds the work-order menu entries, each a title, a drawable resource id and a per-entry message
 * count. getInstance builds the list once from the parallel icons and titles arrays, and getDatas
 * is an instance method, so callers reach the list through the object getInstance returns. The
 * news count starts at zero and changes only through setNews on a single entry.
 */
package com.cybevex.p.model;

import com.cybevex.p.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItem implements Serializable {

    private static MenuItem instance;
    private static List<MenuItem> datas;

    private static int[] icons = {
            R.mipmap.icon_plan_form,
            R.mipmap.icon_inspection_form,
            R.mipmap.icon_defect_form};

    private static String[] titles = {
            "计划工单",
            "巡检工单",
            "缺陷工单"};

    private MenuItem() {
    }

    private MenuItem(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    /**
     * Builds the list only while instance is null, so the same entry objects come back on every
     * later call and counts set on them stay in place.
     */
    public static MenuItem getInstance() {
        if (instance == null) {
            instance = new MenuItem();
            datas = new ArrayList<MenuItem>();

            // Loops icons.length times, so titles must have at least as many elements.
            for (int i = 0; i < icons.length; i++)
                datas.add(new MenuItem(titles[i], icons[i]));
        }
        return instance;
    }


    public List<MenuItem> getDatas() {
        return datas;
    }

    public int[] getIcons() {
        return icons;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * 消息数量
     */
    public int getNews() {
        return news;
    }


    public String getTitle() {
        return title;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * 设置对应的消息数量
     */
    public void setNews(int news) {
        this.news = news;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int imageId;
    /**
     * 用于存储对应的消息数
     */
    private int news = 0;
    private String title;

    /**
     * Includes news, so logged entries show their current message count alongside title and image
     * id.
     */
    @Override
    public String toString() {
        return "MenuItem{" +
                "title='" + title + '\'' +
                ", imageId=" + imageId +
                ", news=" + news +
                '}';
    }
}
