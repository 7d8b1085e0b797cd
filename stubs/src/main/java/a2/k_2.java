// Stand-in for the consent-form library's form loader holding its pending load listener.
package a2;

import java.util.concurrent.atomic.AtomicReference;

public class k_2 {
    public final AtomicReference<j_2> i = new AtomicReference<>();
}
