// Stands in for kotlinx's IO dispatcher: hands on to Dispatchers.IO.
package dispatch;

import kotlinx.coroutines.Dispatchers;

public final class BackgroundDispatcher extends SharedScheduler {
    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    private BackgroundDispatcher() {
        super(Dispatchers.getIO());
    }
}
