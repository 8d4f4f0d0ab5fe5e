// Plain stand-in for a debug event log's display mode; no job runs through it.
package eventlog;

public enum EventLogMode {
    ANALYTICS
}
