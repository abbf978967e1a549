package app.task;

/** Takes the result a deferred job hands back. */
public interface ResultConsumer {
    void accept(Object result);
}
