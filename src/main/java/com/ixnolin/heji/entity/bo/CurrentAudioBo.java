/*
 * Carries the state of one audio item between Android components as a Parcelable. writeToParcel
 * flattens five strings in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.ixnolin.heji.entity.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentAudioBo implements Parcelable {
    public String classManageId;
    public String childClassId;
    public String audioPlayStatus;//音频状态 (pause)
    public String courseId;
    public String url;

    public CurrentAudioBo(String classManageId, String childClassId, String audioPlayStatus,
                          String courseId, String url) {
        this.classManageId = classManageId;
        this.childClassId = childClassId;
        this.audioPlayStatus = audioPlayStatus;
        this.courseId = courseId;
        this.url = url;
    }

    @Override
    public String toString() {
        // url is left out of this text, so two objects with different URLs can print identically.
        return "CurrentAudioBo{" +
                "classManageId='" + classManageId + '\'' +
                ", childClassId='" + childClassId + '\'' +
                ", audioPlayStatus='" + audioPlayStatus + '\'' +
                ", courseId='" + courseId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor must read the fields in
        // exactly this sequence, or values land in the wrong fields.
        dest.writeString(this.classManageId);
        dest.writeString(this.childClassId);
        dest.writeString(this.audioPlayStatus);
        dest.writeString(this.courseId);
        dest.writeString(this.url);
    }

    /**
     * Leaves all five fields null.
     */
    public CurrentAudioBo() {
    }

    public CurrentAudioBo(Parcel in) {
        this.classManageId = in.readString();
        this.childClassId = in.readString();
        this.audioPlayStatus = in.readString();
        this.courseId = in.readString();
        this.url = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name and these modifiers.
     */
    public static final Parcelable.Creator<CurrentAudioBo> CREATOR = new Parcelable.Creator<CurrentAudioBo>() {
        @Override
        public CurrentAudioBo createFromParcel(Parcel source) {
            return new CurrentAudioBo(source);
        }

        @Override
        public CurrentAudioBo[] newArray(int size) {
            return new CurrentAudioBo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
