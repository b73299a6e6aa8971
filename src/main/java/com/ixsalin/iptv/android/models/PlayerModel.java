/*
 * Carries what the player screen needs as a Parcelable: four strings written and read back in one
 * fixed order, with setters to fill the object before it is sent.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player screen plays: a name, an address, an optional user agent and the engine
 * (RequestCodes.PLAYER_VLC, PLAYER_IJK or PLAYER_EXO).
 */
public class PlayerModel implements Parcelable {
    private String media_name;
    private String media_url;
    /**
     * May stay null; writeString and readString carry a null through unchanged.
     */
    private String user_agent;
    private String what;

    public PlayerModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads silently swaps
     * values, e.g. the address would land in media_name.
     */
    protected PlayerModel(Parcel in) {
        media_name = in.readString();
        media_url = in.readString();
        user_agent = in.readString();
        what = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<PlayerModel> CREATOR = new Creator<PlayerModel>() {
        @Override
        public PlayerModel createFromParcel(Parcel in) {
            return new PlayerModel(in);
        }

        @Override
        public PlayerModel[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new PlayerModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(media_name);
        dest.writeString(media_url);
        dest.writeString(user_agent);
        dest.writeString(what);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }
}
