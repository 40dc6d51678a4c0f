/*
 * Builds navigation requests for global actions. Each companion factory wraps its arguments in a
 * private NavDirections class that pairs one action id with a Bundle of those arguments under
 * fixed keys. A caller hands the returned object to a NavController, which reads getActionId and
 * getArguments. The destination must read the same key names. Each class also defines equality,
 * hashing and toString from its argument values, so two requests built from equal values compare
 * equal.
 */
package com.galvimex.andhambourg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvimex.andhambourg.home.HomePage
import com.galvimex.andhambourg.tracking.model.Source
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor means no instance of the outer class is ever made; callers use only the
 * companion factories.
 */
class MainGraphDirections private constructor() {
  companion object {
    /**
     * Each factory returns the NavDirections interface, so callers see only the action id and the
     * Bundle and never the private class.
     */
    fun actionGlobalHomeFragment(homePage: HomePage, source: Source): NavDirections =
        ActionGlobalHomeFragment(homePage, source)

    fun actionGlobalNewsDetailsFragment(newsId: Int, source: Source): NavDirections =
        ActionGlobalNewsDetailsFragment(newsId, source)

    fun actionGlobalYouTubeFragment(videoId: String): NavDirections =
        ActionGlobalYouTubeFragment(videoId)

    fun actionGlobalPlayerDetailsFragment(tournamentId: Int, playerId: Int): NavDirections =
        ActionGlobalPlayerDetailsFragment(tournamentId, playerId)

    fun actionGlobalVideoWebViewActivity(url: String): NavDirections =
        ActionGlobalVideoWebViewActivity(url)

    /**
     * The array is kept as passed, not copied. Changing it afterwards changes both the Bundle
     * built later and the result of equals.
     */
    fun actionGlobalZoomImageActivity(imageUrls: Array<String>, selectedImageUrl: String):
        NavDirections = ActionGlobalZoomImageActivity(imageUrls, selectedImageUrl)
  }

  private class ActionGlobalHomeFragment(
    public val homePage: HomePage,
    public val source: Source
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_homeFragment

    /**
     * HomePage and Source are checked at runtime. Parcelable is tried first and Serializable
     * second. If a type is neither, no "homePage" or "source" entry is written at all. Each cast
     * matches the branch that checked it.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomePage::class.java)) {
        result.putParcelable("homePage", this.homePage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HomePage::class.java)) {
        result.putSerializable("homePage", this.homePage as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      return result
    }

    /**
     * An identity check runs first, then the values are compared. Equality of homePage and source
     * comes from those types' own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalHomeFragment) return false
      if (this.homePage != other.homePage) return false
      if (this.source != other.source) return false
      return true
    }

    /**
     * The hash follows the usual 31-multiplier combination, so it stays consistent with equals
     * over the same two fields.
     */
    override fun hashCode(): Int {
      var result = this.homePage.hashCode()
      result = 31 * result + this.source.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionGlobalHomeFragment(homePage=${this.homePage}, source=${this.source})"
  }

  private class ActionGlobalNewsDetailsFragment(
    public val newsId: Int,
    public val source: Source
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_newsDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // newsId is always written as an int. source follows the same Parcelable-then-Serializable
      // choice as the home action and is left out if Source is neither.
      result.putInt("newsId", this.newsId)
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalNewsDetailsFragment) return false
      if (this.newsId != other.newsId) return false
      if (this.source != other.source) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash starts from newsId itself. For example, newsId 7 and a source hashing to 3 give
      // 31*7+3 = 220.
      var result = this.newsId
      result = 31 * result + this.source.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionGlobalNewsDetailsFragment(newsId=${this.newsId}, source=${this.source})"
  }

  private class ActionGlobalToDummyFragment(
    public val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_toDummyFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalToDummyFragment) return false
      if (this.title != other.title) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.title.hashCode()
      return result
    }

    override fun toString(): String = "ActionGlobalToDummyFragment(title=${this.title})"
  }

  private class ActionGlobalYouTubeFragment(
    public val videoId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_youTubeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("videoId", this.videoId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalYouTubeFragment) return false
      if (this.videoId != other.videoId) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.videoId.hashCode()
      return result
    }

    override fun toString(): String = "ActionGlobalYouTubeFragment(videoId=${this.videoId})"
  }

  private class ActionGlobalDummyFragment(
    public val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_dummyFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalDummyFragment) return false
      if (this.title != other.title) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.title.hashCode()
      return result
    }

    override fun toString(): String = "ActionGlobalDummyFragment(title=${this.title})"
  }

  private class ActionGlobalPlayerDetailsFragment(
    public val tournamentId: Int,
    public val playerId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_playerDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both ids go in as plain ints under separate keys. No range check is made, so zero or
      // negative ids pass through unchanged.
      result.putInt("tournamentId", this.tournamentId)
      result.putInt("playerId", this.playerId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalPlayerDetailsFragment) return false
      if (this.tournamentId != other.tournamentId) return false
      if (this.playerId != other.playerId) return false
      return true
    }

    /**
     * For example, tournamentId 2 and playerId 5 give 31*2+5 = 67, while swapping them gives
     * 31*5+2 = 157, so the field order matters. Int overflow wraps silently, which does not affect
     * hashing.
     */
    override fun hashCode(): Int {
      var result = this.tournamentId
      result = 31 * result + this.playerId
      return result
    }

    override fun toString(): String =
        "ActionGlobalPlayerDetailsFragment(tournamentId=${this.tournamentId}, " +
        "playerId=${this.playerId})"
  }

  private class ActionGlobalVideoWebViewActivity(
    public val url: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_videoWebViewActivity

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalVideoWebViewActivity) return false
      if (this.url != other.url) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.url.hashCode()
      return result
    }

    override fun toString(): String = "ActionGlobalVideoWebViewActivity(url=${this.url})"
  }

  private class ActionGlobalZoomImageActivity(
    public val imageUrls: Array<String>,
    public val selectedImageUrl: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_zoomImageActivity

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array goes under "imageUrls" next to the selected URL. Nothing checks that
      // selectedImageUrl is one of imageUrls, or that the array is non-empty.
      result.putStringArray("imageUrls", this.imageUrls)
      result.putString("selectedImageUrl", this.selectedImageUrl)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalZoomImageActivity) return false
      // In Kotlin, == on arrays compares identity, so Arrays.equals compares the contents element
      // by element. Two separately built arrays holding the same URLs in the same order count as
      // equal.
      if (!Arrays.equals(this.imageUrls, other.imageUrls)) return false
      if (this.selectedImageUrl != other.selectedImageUrl) return false
      return true
    }

    override fun hashCode(): Int {
      // Arrays.hashCode hashes the contents, which keeps hashCode consistent with the
      // content-based equals above.
      var result = Arrays.hashCode(this.imageUrls)
      result = 31 * result + this.selectedImageUrl.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the elements, such as [a, b], instead of the array's identity string.
     */
    override fun toString(): String =
        "ActionGlobalZoomImageActivity(imageUrls=${Arrays.toString(this.imageUrls)}, " +
        "selectedImageUrl=${this.selectedImageUrl})"
  }
}
