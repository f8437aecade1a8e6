/*
 * Builds a fixed list of menu entries, each pairing a title, a message and a drawable resource id
 * taken by index from three parallel static arrays. getInstance creates the list on its first
 * call, and the static getDatas then hands it out; before that call getDatas returns null. The
 * object getInstance returns has no title, message or image of its own, so callers use the call
 * only to fill the shared list.
 */
package com.cybevex.p.model;

import com.cybevex.p.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuCount implements Serializable {

    /**
     * Explicit stream version; changing it makes previously serialized entries fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 8559978253038275517L;
    private static MenuCount instance;
    private static List<MenuCount> datas;

    /**
     * Index i here matches titles[i] and msgs[i], and the length of this array sets how many
     * entries getInstance builds, so titles and msgs must be at least as long or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] icons = {
            R.mipmap.icon_menu_location,
            R.mipmap.icon_menu_upload_defect,
            R.mipmap.icon_menu_location,
            R.mipmap.icon_menu_upload_defect,
            R.mipmap.icon_menu_today_defect,
            R.mipmap.icon_menu_statistical_information,
            R.mipmap.icon_app_guide,
            R.mipmap.icon_commit_recently};

    private static String[] titles = {
            "事故",
            "预案",
            "收费流量",
            "设备设施",
            "设备故障",
            "设施病害",
            "工单",
            "工作量"};
    private static String[] msgs = {
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类",
            "可查看事故份类"};

    private MenuCount() {
    }

    private MenuCount(String title, String msg, int imageId) {
        this.title = title;
        this.imageId = imageId;
        this.msg = msg;
    }

    public static List<MenuCount> getDatas() {
        return datas;
    }

    public static int[] getIcons() {
        return icons;
    }

    /**
     * Builds the list only while instance is null, so eight icons give eight entries once; calls
     * after setIcons, setTitles or setMsgs return the same object and leave datas unchanged.
     */
    public static MenuCount getInstance() {
        if (instance == null) {
            instance = new MenuCount();
            datas = new ArrayList<MenuCount>();

            for (int i = 0; i < icons.length; i++)
                datas.add(new MenuCount(titles[i],msgs[i], icons[i]));
        }
        return instance;
    }

    public static String[] getMsgs() {
        return msgs;
    }

    public static String[] getTitles() {
        return titles;
    }

    /**
     * Replaces the shared list wholesale; a later getInstance call will not rebuild it once
     * instance is set.
     */
    public static void setDatas(List<MenuCount> datas) {
        MenuCount.datas = datas;
    }

    public static void setIcons(int[] icons) {
        MenuCount.icons = icons;
    }

    public static void setMsgs(String[] msgs) {
        MenuCount.msgs = msgs;
    }

    public static void setTitles(String[] titles) {
        MenuCount.titles = titles;
    }

    /**
     * Static fields are not written during serialization, so a serialized entry carries only
     * imageId, title and msg.
     */
    private int imageId;
    private String title;

    public int getImageId() {
        return imageId;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String msg;

}
