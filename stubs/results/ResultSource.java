// Plain stand-in for a result source of another library; no job runs through it.
package results;

public class ResultSource {
    public interface Listener {
        void onResult(Object result);
    }
}
