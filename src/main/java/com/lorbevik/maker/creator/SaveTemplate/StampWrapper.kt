/*
 * Holds a type label and a stamp data string, which Gson maps to the JSON keys type and stampData.
 */
package com.lorbevik.maker.creator.SaveTemplate

import com.google.gson.annotations.SerializedName

data class StampWrapper(
    @SerializedName("type") val type: String,
    @SerializedName("stampData") val stampData: String
)
