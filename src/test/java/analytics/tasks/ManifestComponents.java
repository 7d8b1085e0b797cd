/*
 * Mirrors the main manifest into Robolectric's package manager for tests. Every element of the
 * file is visited in document order: permissions are granted, and activities, receivers and
 * services are registered with their enabled flag.
 */
package analytics.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ComponentInfo;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.shadows.ShadowPackageManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Installs the permissions and components that src/main/AndroidManifest.xml declares: Robolectric doesn't read it here.
final class ManifestComponents {
    static void install(Application context) throws Exception {
        // Path relative to the working directory; the default factory is not namespace-aware, so
        // "android:name" matches the attribute's qualified name.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("*");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            // getAttribute gives an empty string when the attribute is absent.
            String name = node.getAttribute("android:name");
            ComponentInfo info;
            switch (node.getTagName()) {
                case "uses-permission":
                    // continue skips the enabled step, which applies only to components.
                    shadowOf(context).grantPermissions(name);
                    continue;
                case "activity":
                    // IfNotPresent leaves an entry Robolectric already registered, but the enabled
                    // flag below is still overwritten.
                    info = packages.addActivityIfNotPresent(new ComponentName(context, name));
                    break;
                case "receiver":
                    info = packages.addReceiverIfNotPresent(new ComponentName(context, name));
                    break;
                case "service":
                    info = packages.addServiceIfNotPresent(new ComponentName(context, name));
                    break;
                default:
                    // Any other tag, such as application, is skipped.
                    continue;
            }
            // A missing attribute reads as an empty string, so components are enabled unless the
            // manifest says exactly "false".
            info.enabled = !"false".equals(node.getAttribute("android:enabled"));
        }
    }
}
