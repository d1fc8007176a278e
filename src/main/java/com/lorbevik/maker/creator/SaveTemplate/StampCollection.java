/*
 * Holds the list of stamp wrappers stored under the JSON key "stamps", so Gson can map a saved
 * stamp array onto one object. Equality, hash and text form all come from that list alone, so two
 * collections holding equal lists compare equal.
 */
package com.lorbevik.maker.creator.SaveTemplate;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class StampCollection {
    @SerializedName("stamps")
    private final List<StampWrapper> stamps;

    public StampCollection(List<StampWrapper> stamps) {
        this.stamps = stamps;
    }

    public final List<StampWrapper> getStamps() {
        return stamps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampCollection)) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side, so two collections that both hold null
        // lists count as equal here.
        if (!Intrinsics.areEqual(this.stamps, ((StampCollection) obj).stamps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.stamps.hashCode();
    }

    @Override
    public final String toString() {
        return "StampCollection(stamps=" + this.stamps + ")";
    }
}
