// Plain stand-in for a library's no-argument action; no job runs through it.
package functions;

public class Action {
    public void invoke() {
    }
}
