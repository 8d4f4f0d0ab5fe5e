// Plain stand-in for a deferred-action class of another library; no job runs through it.
package action;

public class DeferredAction {
    public void invoke() {
    }
}
