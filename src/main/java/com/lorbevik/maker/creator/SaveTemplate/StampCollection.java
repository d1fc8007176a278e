package com.lorbevik.maker.creator.SaveTemplate;

import I8.i_2;

import N5.c_2;

import java.util.ArrayList;
import java.util.List;

public final class StampCollection {
    @c_2("stamps")
    private final List<StampWrapper> stamps;

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show up here.
     */
    public StampCollection(ArrayList stamps) {
        this.stamps = stamps;
    }

    public final List getStamps() {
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
        // Equality depends only on the stamps list, and hashCode uses the same list, so equal
        // collections hash alike.
        if (!i_2.a(this.stamps, ((StampCollection) obj).stamps)) {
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
