// Plain stand-in for an event listener of another library; no job runs through it.
package events;

public interface EventListener {
    void onEvent(Event event);
}
