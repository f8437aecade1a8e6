/*
 * Builds the main menu: six entries, each a title, a short message and a drawable resource id,
 * taken by index from three parallel static arrays. getInstance creates the list once, and the
 * static getDatas hands it out; until getInstance runs, getDatas returns null. The static setters
 * swap the arrays or the list, but once the list exists they never rebuild it.
 */
package com.cybevex.p.model;

import com.cybevex.p.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Menus implements Serializable{

    private static Menus instance;
    private static List<Menus> datas;

    /**
     * Index i here matches titles[i] and msgs[i]; the loop in getInstance runs icons.length times,
     * so the other two arrays must not be shorter.
     */
    private static int[] icons = {
            R.mipmap.icon_menu_location,
            R.mipmap.icon_menu_upload_defect,
            R.mipmap.icon_menu_today_defect,
            R.mipmap.icon_menu_statistical_information,
            R.mipmap.icon_app_guide,
            R.mipmap.icon_commit_recently};

    private static String[] titles = {
            "网格化",
            "缺陷速报",
            "当日缺陷",
            "统计信息",
            "提交工单",
            "最近提交"
    };

    private static String[] msgs = {
            "发现周围的缺陷",
            "立即上报发现的缺陷",
            "当日发现的缺陷",
            "最全的统计信息",
            "手动提交未上传工单",
            "最近提交的工单"};

    private Menus() {
    }

    private Menus(String title, String msg, int imageId) {
        this.title = title;
        this.imageId = imageId;
        this.msg = msg;
    }

    public static List<Menus> getDatas() {
        return datas;
    }

    public static int[] getIcons() {
        return icons;
    }

    /**
     * The returned object has no title, message or image of its own; the call matters only because
     * it fills datas the first time.
     */
    public static Menus getInstance() {
        if (instance == null) {
            instance = new Menus();
            datas = new ArrayList<Menus>();

            for (int i = 0; i < icons.length; i++)
                datas.add(new Menus(titles[i],msgs[i], icons[i]));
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
     * Replaces the list outright; getInstance will not overwrite it after the first build.
     */
    public static void setDatas(List<Menus> datas) {
        Menus.datas = datas;
    }

    public static void setIcons(int[] icons) {
        Menus.icons = icons;
    }

    public static void setMsgs(String[] msgs) {
        Menus.msgs = msgs;
    }

    public static void setTitles(String[] titles) {
        Menus.titles = titles;
    }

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

    /**
     * Declared after the accessors but still an instance field, set by the three-argument
     * constructor and by setMsg.
     */
    private String msg;
}
