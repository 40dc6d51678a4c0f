/*
 * Heading block of the privacy page: Gson fills the raw HTML string from "html", while the Spanned
 * form is not read from that key and stays null until setSpannedHtml stores one.
 */
package de.rallalor.core.api.models.network.privacy;

import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class DataPrivacyComponentHeading extends DataPrivacyComponent {

		@SerializedName("html")
		private String                     mHtml;
		private  Spanned mSpannedHtml;

		public String getHtml() { return mHtml; }

		public Spanned getSpannedHtml() { return mSpannedHtml; }

		public void setSpannedHtml(Spanned spannedHtml) { mSpannedHtml = spannedHtml; }

}
