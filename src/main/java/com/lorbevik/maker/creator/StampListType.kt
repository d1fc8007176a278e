/*
 * Captures the full type List<StampItem?>? so Gson can build a stamp list even though generics are
 * erased at runtime.
 */
package com.lorbevik.maker.creator

import com.google.gson.reflect.TypeToken
import stamp.StampItem

class StampListType : TypeToken<List<StampItem?>?>() {}
