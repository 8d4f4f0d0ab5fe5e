// Plain stand-in for an event of another library; no job runs through it.
package events;

public class Event {
}
