// Stand-in for the Dalronor beacon SDK: an action configured for a beacon, sent to the app as a Parcelable broadcast extra.
package com.dalronor.sdk.action;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Action implements Parcelable {

    public enum Type { MESSAGE_URI, MESSAGE_IN_APP, MESSAGE_WEBSITE }

    private final String uuid;
    private final Type type;

    protected Action(String uuid, Type type) {
        this.uuid = uuid;
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }
}
