package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A country the login screen offers; from the settings call, kept in the "country" table. */
@Entity(tableName = "country")
data class CountryModel(
    @PrimaryKey @SerializedName("code2Digit") val code2Digit: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("dialingCode") val dialingCode: String = "",
    @SerializedName("flagUrl") val flagUrl: String? = null,
    @SerializedName("maxMobileNumberLength") val maxMobileNumberLength: Int? = null,
    @SerializedName("minMobileNumberLength") val minMobileNumberLength: Int? = null
)
