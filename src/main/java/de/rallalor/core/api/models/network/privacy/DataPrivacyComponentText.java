/*
 * Text block of the privacy page: Gson fills the raw HTML from "html", and the Spanned form stays
 * null until a caller stores it with setSpannedHtml.
 */
package de.rallalor.core.api.models.network.privacy;

import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class DataPrivacyComponentText extends DataPrivacyComponent {

    @SerializedName("html")
    private String mHtml;

    private Spanned mSpannedHtml;

    public String getHtml() { return mHtml; }

    public Spanned getSpannedHtml() { return mSpannedHtml; }

    public void setSpannedHtml(Spanned spannedHtml) { mSpannedHtml = spannedHtml; }

}
