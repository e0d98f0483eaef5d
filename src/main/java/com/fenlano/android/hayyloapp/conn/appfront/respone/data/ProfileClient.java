/*
 * A client's profile as strings: its id, name, age, location, avatar, introduction and two contact
 * numbers. It is Parcelable, so a profile can be passed in an intent extra and rebuilt on the
 * other side; writeToParcel and the parcel constructor carry the eight fields in one fixed order.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileClient implements Parcelable {

    private String clientID;
    private String clientName;
    /**
     * Age is kept as text, just as it arrives, and is never parsed.
     */
    private String clientAge;
    private String location;
    private String clientAvatar;
    private String clientIntroduce;
    private String clientContactNumber;
    private String primaryContactNumber;

    /**
     * The only constructor reads a parcel, in exactly the order writeToParcel writes it; a field
     * added to one must go to the same place in the other.
     */
    protected ProfileClient(Parcel in) {
        clientID = in.readString();
        clientName = in.readString();
        clientAge = in.readString();
        location = in.readString();
        clientAvatar = in.readString();
        clientIntroduce = in.readString();
        clientContactNumber = in.readString();
        primaryContactNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientID);
        dest.writeString(clientName);
        dest.writeString(clientAge);
        dest.writeString(location);
        dest.writeString(clientAvatar);
        dest.writeString(clientIntroduce);
        dest.writeString(clientContactNumber);
        dest.writeString(primaryContactNumber);
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the parcel, so there are no special contents to report.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the profile from an intent
     * extra.
     */
    public static final Creator<ProfileClient> CREATOR = new Creator<ProfileClient>() {
        @Override
        public ProfileClient createFromParcel(Parcel in) {
            return new ProfileClient(in);
        }

        @Override
        public ProfileClient[] newArray(int size) {
            return new ProfileClient[size];
        }
    };

    public String getClientID() {
        return clientID;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientAge() {
        return clientAge;
    }

    public String getLocation() {
        return location;
    }

    public String getClientAvatar() {
        return clientAvatar;
    }

    public String getClientIntroduce() {
        return clientIntroduce;
    }

    public String getClientContactNumber() {
        return clientContactNumber;
    }

    public String getPrimaryContactNumber() {
        return primaryContactNumber;
    }
}
