// Stand-in for androidx.lifecycle's obfuscated lifecycle owner type.
package androidx.lifecycle;

public class O_2 {
}
