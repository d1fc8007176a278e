/*
 * Wraps the platform Topics API in a suspend call. fetchTopics builds a GetTopicsRequest from the
 * caller's params, suspends until the manager's callback reports a response or an error, and maps
 * each returned topic to a TopicInfo. Both steps are open and can be overridden.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsRepository(val topicsManager: TopicsManager) {

    open suspend fun fetchTopics(topicsParams: TopicsParams): TopicsResult {
        val request = buildRequest(topicsParams)
        // The executor runs the callback on whichever thread the manager calls it from. If the
        // manager reports an error, the coroutine resumes by throwing that exception.
        return suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(request, { it.run() }, continuation.asOutcomeReceiver())
        }.toResponse()
    }

    open fun buildRequest(request: TopicsParams): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build()
    }

    private fun GetTopicsResponse.toResponse(): TopicsResult {
        return TopicsResult(
            topics = topics.map { topic: Topic ->
                TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
            }
        )
    }
}
