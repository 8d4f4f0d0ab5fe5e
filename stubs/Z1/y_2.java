// Plain stand-in for an obfuscated media-player class; no job runs through it.
package Z1;

public class y_2 {
    public interface b_2 {
        void k(s_2 value);

        void onCues(java.util.List<?> cues);

        void onIsLoadingChanged(boolean loading);

        void onPlaybackStateChanged(int state);

        void n(Object value);

        void onVideoSizeChanged(J_2 size);

        void F(t_2 value);
    }
}
