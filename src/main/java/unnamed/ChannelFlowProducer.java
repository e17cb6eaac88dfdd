/*
 * A channel flow operator over one upstream flow: create builds a new producer on the same flow
 * with the given context, int setting and overflow policy, and collectTo hands collection straight
 * to that flow.
 */
package unnamed;

public final class ChannelFlowProducer extends FlowOperatorBase {
    @Override
    public final ChannelFlowBase create(FlowContext context, int i, OverflowPolicy onBufferOverflow) {
        return new ChannelFlowProducer(this.flow, context, i, onBufferOverflow);
    }

    @Override
    public final DataFlow sourceFlow() {
        return this.flow;
    }

    @Override
    public final Object collectTo(DataCollector collector, CoroutineContinuation continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // The suspension marker is passed through so the caller suspends; any other result is
        // turned into Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public ChannelFlowProducer(DataFlow flow, FlowContext context, int i, OverflowPolicy overflowPolicy) {
        super(flow, context, i, overflowPolicy);
    }
}
