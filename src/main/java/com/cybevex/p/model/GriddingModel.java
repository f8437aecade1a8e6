/*
 * Describes a location's background image with its width and height, and the entries positioned on
 * it. These are grouped into levels, and each level holds cells with x and y coordinates, a label,
 * an id and a code. The outer class has a setter for every field. GriddingLevel has only getters,
 * and GriddingCell lets only x and y change, so apart from moving a cell, levels and cells are
 * read as received.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class GriddingModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes; altering it makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7710109240536184119L;
    private String bgImg; // 背景图
    private int height; // 图片高度
    private List<GriddingLevel> levels; // 坐标点信息
    private long locationId; // 位置ID
    private String locationName; // 位置名称
    private int width; // 图片宽度

    public String getBgImg() {
        return bgImg;
    }

    public int getHeight() {
        return height;
    }

    public List<GriddingLevel> getLevels() {
        return levels;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getWidth() {
        return width;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLevels(List<GriddingLevel> levels) {
        this.levels = levels;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class GriddingLevel implements Serializable {
        private String name;
        /**
         * There is no setter, and no shown code assigns name or cells, so they stay null unless
         * filled reflectively and getCells may return null.
         */
        private List<GriddingCell> cells;

        public String getName() {
            return name;
        }

        public List<GriddingCell> getCells() {
            return cells;
        }

        public static class GriddingCell implements Serializable {
            /**
             * Stored as float, so fractional positions are kept exactly as given; nothing here
             * relates them to the outer width or height.
             */
            private float x;
            private float y;
            private String label;
            private long id;
            private String code;

            public float getX() {
                return x;
            }

            public void setX(float x) {
                this.x = x;
            }

            public float getY() {
                return y;
            }

            public void setY(float y) {
                this.y = y;
            }

            public String getLabel() {
                return label;
            }

            public long getId() {
                return id;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
