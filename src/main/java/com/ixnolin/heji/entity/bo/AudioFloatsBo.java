/*
 * Carries an audio item's URL, cover image, title and course id, and implements Parcelable so it
 * can travel through Android Parcels. writeToParcel and the Parcel constructor must handle the
 * four strings in the same order, because a Parcel is read back by position.
 */
package com.ixnolin.heji.entity.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFloatsBo implements Parcelable {
    /**
     * 音频地址
     */
    public String audioUrl;
    /**
     * 音频封面图
     */
    public String thumbnail;
    /**
     * 音频标题
     */
    public String title;
    /**
     * 音频courseId
     */
    public String courseId;

    /**
     * Leaves courseId null.
     */
    public AudioFloatsBo(String audioUrl, String thumbnail, String title) {
        this.audioUrl = audioUrl;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public AudioFloatsBo(String audioUrl, String thumbnail, String title, String courseId) {
        this.audioUrl = audioUrl;
        this.thumbnail = thumbnail;
        this.title = title;
        this.courseId = courseId;
    }


    /**
     * courseId is left out of this text.
     */
    @Override
    public String toString() {
        return "AudioFloatsBo{" +
                "audioUrl='" + audioUrl + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audioUrl);
        dest.writeString(this.thumbnail);
        dest.writeString(this.title);
        dest.writeString(this.courseId);
    }

    public AudioFloatsBo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would put values
     * into the wrong fields.
     */
    public AudioFloatsBo(Parcel in) {
        this.audioUrl = in.readString();
        this.thumbnail = in.readString();
        this.title = in.readString();
        this.courseId = in.readString();
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<AudioFloatsBo> CREATOR = new Parcelable.Creator<AudioFloatsBo>() {
        @Override
        public AudioFloatsBo createFromParcel(Parcel source) {
            return new AudioFloatsBo(source);
        }

        @Override
        public AudioFloatsBo[] newArray(int size) {
            return new AudioFloatsBo[size];
        }
    };
}
