// Stand-in for Glide's CenterCrop transformation (obfuscated K4.k_2): a marker, T4.a_2.q does the cropping choice.
package K4;

public final class k_2 {
}
