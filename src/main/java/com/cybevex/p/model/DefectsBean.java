/*
 * Holds one defect record that can be passed between Android components as a Parcelable and also
 * stored through Java serialization. The Parcel constructor and writeToParcel form a pair:
 * writeToParcel writes fourteen values in a fixed order and the constructor reads them back in
 * that same order, while CREATOR is the entry point Android calls to rebuild instances and arrays.
 * Getters and setters store and return fields unchanged, and the location is held as a name plus
 * lat and lon doubles.
 */
package com.cybevex.p.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DefectsBean implements Parcelable, Serializable {
    /**
     * Android looks this static field up by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor, and newArray allocates a DefectsBean array of the
     * requested size.
     */
    public static final Parcelable.Creator<com.cybevex.p.model.DefectsBean> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return createDefectsBean(parcel);
        }

        public DefectsBean createDefectsBean(Parcel in) {
            return new DefectsBean(in);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return newDefectsBeanArray(size);
        }

        public DefectsBean[] newDefectsBeanArray(int size) {
            return new DefectsBean[size];
        }
    };
    private static final long serialVersionUID = 5105250875018524127L;
    private String bodyName;
    private long defectId;
    private String description;
    private long detectTime;
    private double lat;
    private String locationName;
    private double lon;
    private long maintenanceDeadline;
    private String no;
    private List<ImgData> photos;
    private String reasonName;
    private String sourceType;
    private int status;
    private String statusName;

    @Override
    // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public DefectsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so moving one read without the matching write makes every later read pick up the wrong
     * bytes, for example swapping the lon and defectId reads would turn lon's eight bytes into an
     * id.
     */
    protected DefectsBean(Parcel in) {
        this.sourceType = in.readString();
        this.lon = in.readDouble();
        this.defectId = in.readLong();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.no = in.readString();
        this.bodyName = in.readString();
        this.locationName = in.readString();
        this.maintenanceDeadline = in.readLong();
        this.description = in.readString();
        this.reasonName = in.readString();
        this.detectTime = in.readLong();
        this.lat = in.readDouble();
        // Rebuilds the photo list through ImgData.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.photos = in.createTypedArrayList(ImgData.CREATOR);
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format shared with the Parcel constructor, from sourceType and
        // lon through lat, with photos last.
        dest.writeString(this.sourceType);
        dest.writeDouble(this.lon);
        dest.writeLong(this.defectId);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.no);
        dest.writeString(this.bodyName);
        dest.writeString(this.locationName);
        // maintenanceDeadline is a primitive long here, so it is always written and an unset
        // deadline travels as 0.
        dest.writeLong(this.maintenanceDeadline);
        dest.writeString(this.description);
        dest.writeString(this.reasonName);
        dest.writeLong(this.detectTime);
        dest.writeDouble(this.lat);
        dest.writeTypedList(this.photos);
    }

    public String getBodyName() {
        return this.bodyName;
    }

    public long getDefectId() {
        return this.defectId;
    }

    public String getDescription() {
        return this.description;
    }

    public long getDetectTime() {
        return this.detectTime;
    }

    public double getLat() {
        return this.lat;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public double getLon() {
        return this.lon;
    }

    public long getMaintenanceDeadline() {
        return this.maintenanceDeadline;
    }

    public String getNo() {
        return this.no;
    }

    public List<ImgData> getPhotos() {
        return this.photos;
    }

    public String getReasonName() {
        return this.reasonName;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetectTime(long detectTime) {
        this.detectTime = detectTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMaintenanceDeadline(long maintenanceDeadline) {
        this.maintenanceDeadline = maintenanceDeadline;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPhotos(List<ImgData> photos) {
        this.photos = photos;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
