// Plain stand-in for a debug event log view; no job runs through it.
package eventlog;

import androidx.recyclerview.widget.RecyclerView;

public class EventLogView {
    public EventLogMode mode;

    public void reload() {
    }

    public Binding binding;
    public RecyclerView.Adapter adapter;

    public static class Binding {
        public RecyclerView recycler;
    }
}
