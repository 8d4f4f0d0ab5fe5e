// Plain stand-in for an analytics library's event thread; no job runs through it.
package analytics;

import android.os.Handler;
import android.os.Message;

import java.util.List;

public class EventThread {
    public Handler handler;
    public List<Message> pendingMessages;

    public EventThread(AnalyticsManager manager) {
    }
}
