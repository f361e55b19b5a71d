/*
 * Robolectric tests that check the application's manifest-derived label, icon, banner and network
 * config, and that every id in three R classes resolves to a matching resource that can be opened.
 * Both tests read through one shared Application instance.
 */
package com.zaltevel.labo_halloween_car_6y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithTheManifestsLabelIconBannerAndNetworkConfig() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Car", app.getString(R.string.app_name));
        // The label loaded through the package manager must equal the app_name string.
        assertEquals("Car", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.drawable.banner, info.banner);
        assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
    }

    @Test
    public void everyIdOfTheThreeRClassesResolvesAndOpens() throws Exception {
        Resources res = app.getResources();
        int ids = 0;
        for (Class<?> r : new Class<?>[] {R.class,
                com.zaltevel.com.zaltevel.labo_halloween_car_6y.R.class, plugin.library.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    // Passing null works because these fields are static ints.
                    int id = field.getInt(null);
                    String where = type.getName() + "." + field.getName();
                    // Each id's type and entry name must match its nested class and field, so
                    // R.drawable.banner must resolve to type "drawable" and entry "banner".
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                    // Any type other than raw, xml or string is loaded as a drawable, so a new
                    // resource type such as layout would fail there.
                    switch (type.getSimpleName()) {
                        case "raw":
                            try (InputStream in = res.openRawResource(id)) {
                                assertNotNull(where, in);
                            }
                            break;
                        case "xml":
                            // Closing releases the parser once it has opened.
                            res.getXml(id).close();
                            break;
                        case "string":
                            assertNotNull(where, res.getString(id));
                            break;
                        default:
                            assertNotNull(where, res.getDrawable(id, null));
                    }
                    ids++;
                }
            }
        }
        // 85 is the total field count across the nested classes of all three R classes, so adding
        // or removing any resource changes it.
        assertEquals(85, ids);
    }
}
