// Stand-in for the library's outlined string concatenations.
package a3;

public final class d_2 {
    public static String r(String first, String second) {
        return first + second;
    }

    public static String s(String first, String second, String third) {
        return first + second + third;
    }
}
