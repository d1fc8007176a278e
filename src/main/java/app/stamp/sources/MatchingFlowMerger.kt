package app.stamp.sources

class MatchingFlowMerger(
    private val source: A7.a_2,
    private val update: i1.n_2,
    private val matching: e1.e_2
) {
    /**
     * Only entries whose b accepts the update get a flow. When none pass, V8.t_2 still receives an
     * empty array.
     */
    suspend fun run() {
        // One flow per entry that matches the update; the merged result is collected without repeats.
        (source.r as List<f1.d_2>)
            .filter { it.b(update) }
            .map<f1.d_2, V8.g_2> { delegate ->
                V8.c_2(f1.c_2(delegate, null), z8.j_2.q, -2, 1)
            }
            .toList()
            .toTypedArray()
            .let { p0 ->
                V8.t_2(p0)
            }
            .let { merged: V8.g_2 ->
                if (merged is V8.A_2) merged else V8.f_2(merged)
            }
            .a(J5.C_2(matching, 2, update))
    }

}
