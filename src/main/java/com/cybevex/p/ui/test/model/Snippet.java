/*
 * A named HTML sample paired with an activity class, made Parcelable so it can be passed inside a
 * Bundle or Intent.
 */
package com.cybevex.p.ui.test.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybevex.p.ui.test.AbsBaseSnippetActivity;

/**
 * Sample snippet
 */
public class Snippet implements Parcelable {
    private String name, html;
    private Class<? extends AbsBaseSnippetActivity> activityClazz;

    public Snippet(String name, String html, Class<? extends AbsBaseSnippetActivity> activityClazz) {
        this.name = name;
        this.html = html;
        this.activityClazz = activityClazz;
    }

    public String getName() {
        return name;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.html);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Snippet from a Parcel, and it
     * delegates to the private constructor.
     */
    public static final Parcelable.Creator<Snippet> CREATOR
            = new Parcelable.Creator<Snippet>() {
        @Override
        public Snippet createFromParcel(Parcel in) {
            return new Snippet(in);
        }

        @Override
        public Snippet[] newArray(int size) {
            return new Snippet[size];
        }
    };

    private Snippet(Parcel in) {
        name = in.readString();
        html = in.readString();
    }
}
