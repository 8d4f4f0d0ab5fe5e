// Plain stand-in for a track configuration of another library; no job runs through it.
package renderer;

public class TrackConfig {
}
