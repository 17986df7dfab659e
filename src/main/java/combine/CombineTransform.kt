package combine

import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of a flow combine: called with the latest value of every combined flow, it emits
 * its results to the collector it runs on.
 */
typealias CombineTransform = suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
