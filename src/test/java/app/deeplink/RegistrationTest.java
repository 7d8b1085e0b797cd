package app.deeplink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Test
    public void hostRuns() {
        assertEquals("org.robolectric.default", RuntimeEnvironment.getApplication().getPackageName());
    }
}
