package de.lornevex.sdk.model.stream

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.stream.payloads.StreamPayload
import de.lornevex.sdk.model.stream.payloads.StreamType

/**
 * The class represents any kind of stream item.
 * Payload contains the exact stream item type.
 *
 * @property externalId External origin id of the stream.
 * @property externalUrl External origin link of the stream.
 * @property id Stream id.
 * @property account An account that has posted the stream.
 * @property publishedAt When the stream was published.
 * @property videoUrl If the stream is a Video, this field will be filled with the url of the
 * video. For streams of type Picture, this field will contain a null value.
 * @property imageUrl If the stream has an image, this field will be filled with the url
 * of the image. The field will be empty if there is no image.
 * @property profileImageUrl If the stream has a profile image url of the user, who created
 * the current stream.
 * @property image An object containing information about the stream’s original picture,
 * and any images referenced in the equipped article. Will be set to null if the Stream does not
 * contain any images.
 * @property imageHeight If the stream has an image, this field will be filled with the image height.
 * The field will not be returned if there is no image.
 * @property imageWidth If the stream has an image, this field will be filled with the image width.
 * The field will not be returned if there is no image.
 * @property type This field holds the stream type. It is null if the Stream is created
 * with a custom channel or is supplied by a connected article or page.
 * @property payload If this field is not empty, it will contain the pure stream provider’s object,
 * which includes all provider fields.
 */
data class Stream(

    @SerializedName("account")
    val account: Account?,

    @SerializedName("external_id")
    val externalId: String?,

    @SerializedName("external_url")
    val externalUrl: String?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("image")
    val image: Image?,

    @SerializedName("image_height")
    val imageHeight: Int?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("image_width")
    val imageWidth: Int?,

    @SerializedName("profile_image_url")
    val profileImageUrl: String?,

    @SerializedName("published_at")
    val publishedAt: String?,

    @SerializedName("source")
    val payload: StreamPayload?,

    @SerializedName("type")
    val type: StreamType?,

    @SerializedName("video_url")
    val videoUrl: String?
)
