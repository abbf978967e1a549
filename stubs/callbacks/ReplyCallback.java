// Stand-in for the callback library's reply callback: takes a deferred job's result.
package callbacks;

import app.task.ResultConsumer;

public interface ReplyCallback extends ResultConsumer {
}
