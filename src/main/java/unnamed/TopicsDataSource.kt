/*
 * Turns the platform's callback-based TopicsManager.getTopics into a suspend call. The request is
 * converted first, and the OutcomeReceiverAdapter resumes the coroutine with the response, which
 * is then converted back. The executor runs each callback directly on the thread that hands it
 * over.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsDataSource(val topicsManager: TopicsManager) : ListUtils() {

    override suspend fun loadTopics(request: TopicsRequest): TopicsResult {

        val platformRequest = buildRequest(request)

        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->

            topicsManager.getTopics(platformRequest, Executor { it.run() }, OutcomeReceiverAdapter(continuation))
        }

        return toTopicsResult(response)
    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {

        return convertRequest(request)
    }

    /**
     * Converts the [GetTopicsResponse] into a [TopicsResult] object.
     */
    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult = convertResponse(response)

}
