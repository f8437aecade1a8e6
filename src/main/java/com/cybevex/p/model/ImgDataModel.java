/*
 * Wraps a list of ImgData photos; the list is null until setPhotos is called and is returned as
 * the same reference.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class ImgDataModel implements Serializable {
    private static final long serialVersionUID = 4613048956512462422L;
    private List<ImgData> photos;

    public List<ImgData> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ImgData> photos) {
        this.photos = photos;
    }

}
