package app.task;

/** Kind 1 hands the result to the consumer on the thread that runs this task. */
public final class ReplyTask implements Runnable {
    public final ResultConsumer consumer;
    public final Object result;
    public final int kind;

    public ReplyTask(ResultConsumer consumer, Object result, int kind) {
        this.consumer = consumer;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            consumer.accept(result);
        }
    }
}
