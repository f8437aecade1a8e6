package com.cybevex.net.model;

import java.io.Serializable;

/**
 * The address of a user's portrait, as the server returns it after an upload.
 */
public class UserPortrait implements Serializable {

    private String imgURL;

    public String getImgURL() {
        return imgURL;
    }
}
