// Stand-in for the Dalronor beacon SDK: the action that offers a web page (subject, body text, address).
package com.dalronor.sdk.action;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VisitWebsiteAction extends Action {

    public static final Parcelable.Creator<VisitWebsiteAction> CREATOR = new Parcelable.Creator<VisitWebsiteAction>() {
        @Override
        public VisitWebsiteAction createFromParcel(Parcel in) {
            return new VisitWebsiteAction(in.readString(), in.readString(), in.readString(), Uri.parse(in.readString()));
        }

        @Override
        public VisitWebsiteAction[] newArray(int size) {
            return new VisitWebsiteAction[size];
        }
    };

    private final String subject;
    private final String body;
    private final Uri uri;

    public VisitWebsiteAction(String uuid, String subject, String body, Uri uri) {
        super(uuid, Type.MESSAGE_WEBSITE);
        this.subject = subject;
        this.body = body;
        this.uri = uri;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeString(uri.toString());
    }
}
