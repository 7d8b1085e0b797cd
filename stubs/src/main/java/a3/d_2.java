// Stand-in for the library's outlined string concatenations.
package a3;

public final class d_2 {
    public static String r(String a, String b) {
        return a + b;
    }

    public static String s(String a, String b, String c) {
        return a + b + c;
    }
}
