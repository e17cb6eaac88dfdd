package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FirstNonEmptyLambda : suspend (FlowCollector<Any?>, Array<Metric>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Metric>) {
        // Emits the first value that differs from the default, or the default itself.
        val selected = values.firstOrNull { it != MetricSpec } ?: MetricSpec
        collector.emit(selected)
    }
}
