/*
 * Describes one image by its id, full URL and thumbnail URL. It can travel between Android
 * components as a Parcelable or be stored through Java serialization.
 */
package com.cybevex.p.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImgData implements Parcelable, Serializable {
    private long imgId = 0;
    private String imgUrl = "";
    private String thumbnailUrl = "";

    public ImgData(long imgId, String imgUrl, String thumbnailUrl) {
        super();
        this.imgId = imgId;
        this.imgUrl = imgUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Reads imgUrl, thumbnailUrl and then imgId, matching writeToParcel rather than the field
     * declaration order; both sides must change together or fields are misread.
     */
    protected ImgData(Parcel parcel) {
        // readString yields null when null was written, so the empty-string defaults do not
        // guarantee non-null URLs after unparcelling.
        imgUrl = parcel.readString();
        thumbnailUrl = parcel.readString();
        imgId = parcel.readLong();
    }

    public long getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setImgId(long imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeLong(this.imgId);
    }

    public static final Creator<ImgData> CREATOR = new Creator<ImgData>() {
        @Override
        public ImgData createFromParcel(Parcel in) {
            return new ImgData(in);
        }

        @Override
        public ImgData[] newArray(int size) {
            return new ImgData[size];
        }
    };
}
