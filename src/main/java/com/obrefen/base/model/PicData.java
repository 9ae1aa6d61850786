/*
 * Describes one picture by a server url, a local file path or both, and can travel between Android
 * components as a Parcelable.
 */
package com.obrefen.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture: a server path (url) or a local file (filePath).
 */
public class PicData implements Parcelable {

    private String url;
    private String filePath;

    public PicData() {
    }

    public PicData(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url then filePath; createFromParcel reads in that same order, and since Java
     * evaluates arguments left to right the first readString becomes url, so both methods must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(filePath);
    }

    public static final Creator<PicData> CREATOR = new Creator<PicData>() {
        @Override
        public PicData createFromParcel(Parcel source) {
            return new PicData(source.readString(), source.readString());
        }

        @Override
        public PicData[] newArray(int size) {
            return new PicData[size];
        }
    };
}
