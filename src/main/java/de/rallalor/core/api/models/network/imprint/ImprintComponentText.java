/*
 * Text component of an imprint page. Gson fills mHtml from "html". mSpannedHtml is not part of the
 * JSON and stays null until setSpannedHtml stores a rendered form.
 */
package de.rallalor.core.api.models.network.imprint;

import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class ImprintComponentText extends ImprintComponent {

	/** Variables */

	@SerializedName("html")
	private String mHtml;

	private Spanned mSpannedHtml;

	/**
	 * Getters & Setters
	 */
	public String getHtml()
	{
		return mHtml;
	}

	public Spanned getSpannedHtml()
	{
		return mSpannedHtml;
	}

	public void setSpannedHtml(Spanned spannedHtml)
	{
		this.mSpannedHtml = spannedHtml;
	}
}
